/*
 * Binds a layout made of a root FrameLayout and one TextView (tvRegisterMember) and exposes both
 * through RegisterMemberBinding. The root in slot 0 also serves as containerLayout. No variables
 * are bound, so the dirty flag only records that the initial rebind has not yet run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class RegisterMemberBinder extends RegisterMemberBinding {

    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.tvRegisterMember, 1);
    }
    private long dirtyFlags = -1L;

    public RegisterMemberBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private RegisterMemberBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // containerLayout receives bindings[0], the root view itself, so the setTag(null) below
        // acts on the root before setRootTag registers this binding on it.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
