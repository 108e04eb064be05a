/*
 * Concrete binding for a CoordinatorLayout that holds a RecyclerView. setVariable routes four
 * variable ids to setters that only store the value; none of them marks a dirty bit or requests a
 * rebind. executeBindings writes nothing to the views, so only invalidateAll drives the flag
 * cycle.
 */
package app.databinding;

import android.view.View;

import com.prisanex.ayush.R;

public class RecyclerListBindingImpl extends RecyclerListBinding  {

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Only the RecyclerView is mapped, to slot 1; slot 0 is the root, which gives the array
        // size of 2.
        VIEW_IDS.put(R.id.recyclerView, 1);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    private RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Invalidation uses bit 0x10 rather than 0x1. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setListViewModel((app.aldarix.YogaListViewModel) variable);
        }
        else if (3 == variableId) {
            setViewModel((app.aldarix.LiveYogaListFragment) variable);
        }
        else if (4 == variableId) {
            // The Integer is unboxed for setPosition, so a null value for this id throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setListener((app.ui3.ViewBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.aldarix.LiveYogaListFragment ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setListViewModel(app.aldarix.YogaListViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    public void setListener(app.ui3.ViewBinder Listener) {
        this.mListener = Listener;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
