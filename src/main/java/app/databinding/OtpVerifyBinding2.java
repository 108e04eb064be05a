/*
 * Concrete binding for a one-time-code screen, built on RegistrationFormBaseBinding. mapBindings
 * gathers the root RelativeLayout and seven id-mapped views into an eight-slot array, and the
 * private constructor casts the slots into the base constructor's parameter order. With no bound
 * variables, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class OtpVerifyBinding2 extends RegistrationFormBaseBinding {

    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // view id -> index in the bindings array
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.edDigit1, 1);
        VIEW_IDS.put(R.id.materialButton, 2);
        VIEW_IDS.put(R.id.llResenda, 3);
        VIEW_IDS.put(R.id.tvResend, 4);
        VIEW_IDS.put(R.id.tvResendCountdown, 5);
        VIEW_IDS.put(R.id.tvSmsInfo, 6);
        VIEW_IDS.put(R.id.tvChangeMobile, 7);
    }

    public OtpVerifyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private OtpVerifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from their slots (1, 3, 2, 7,
        // 4, 5, 6). When an id is added or moved in VIEW_IDS, its index and its cast position here
        // must change together.
        super(bindingComponent, root, 0, (EditText) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        // Set before invalidateAll, which immediately replaces it with 1, so hasPendingBindings
        // reports true until the first executeBindings.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
