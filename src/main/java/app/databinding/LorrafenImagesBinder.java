/*
 * Binds a layout whose only mapped child is the RecyclerView with id rvLorrafenImages. It hands
 * that view to ListBindingBase from slot 1 of the view array, and the root LinearLayout sits in
 * slot 0. No variables or expressions are bound, so the dirty-flag cycle is only set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class LorrafenImagesBinder extends ListBindingBase {

    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.rvLorrafenImages, 1);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, which
     * stays until the first executeBindings clears it, and hasPendingBindings reports true until
     * then.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public LorrafenImagesBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }
    private LorrafenImagesBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as accepted and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
