/*
 * Binds a layout holding a single RecyclerView, with no variables or expressions: construction
 * maps the views, marks the binding dirty and requests a rebind, and executeBindings only clears
 * that dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class DispensaryListBinding extends ListBinding  {
    /**
     * Maps the RecyclerView's id to slot 1; slot 0, the root LinearLayout, is not listed, so
     * mapBindings finds it by its binding tag.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public DispensaryListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root layout and 1 for the list passed up to ListBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
    }

    private DispensaryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag that invalidateAll sets.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.rvDispensary, 1);
    viewIdIndices = views;
    }
}
