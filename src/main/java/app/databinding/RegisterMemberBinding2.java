/*
 * Binds a member registration layout with a spinner, a radio group of three radio buttons and a
 * text. The public constructor maps seven slots, with the FrameLayout root layout at 0 and the six
 * ids of sViewIds at 1 to 6, and passes them to RegisterMemberBindingBase. It declares no
 * variables, so executeBindings only clears the flag that invalidateAll set in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class RegisterMemberBinding2 extends RegisterMemberBindingBase  {

    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
		sViewIds.put(R.id.sp1, 1);
        sViewIds.put(R.id.radio_group, 2);
        sViewIds.put(R.id.radio1, 3);
        sViewIds.put(R.id.radio2, 4);
        sViewIds.put(R.id.radio3, 5);
        sViewIds.put(R.id.tvRegisterMember, 6);
    }

    public RegisterMemberBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private RegisterMemberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root layout, becomes the base's frameLayout, so the setTag(null) below acts
        // on that root.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[2]
            , (Spinner) bindings[1]
            , (TextView) bindings[6]
            );
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }
}
