/*
 * Finds the OTP screen's views at construction and binds no data; the dirty flag only tracks
 * whether a binding pass has run since the last invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class OtpVerifyBindingImpl extends OtpVerifyBinding {
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        // Slot 0 is the root LinearLayout, found by its binding tag; the three ids fill slots 1 to
        // 3, so mapBindings is asked for 4 slots.
        viewIdIndex.put(R.id.edtOTP, 1);
        viewIdIndex.put(R.id.tvResend, 2);
        viewIdIndex.put(R.id.tvVerify, 3);
    }

    public OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3]);
        // rootLayout is the parent's field, already assigned by the super call, so its tag can be
        // cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing anything.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no observed fields and no variables, this is the only place that makes
            // hasPendingBindings true.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
