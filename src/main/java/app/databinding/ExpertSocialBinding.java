/*
 * Binds a layout with a SwipeRefreshLayout and a RecyclerView to its base class. The id table maps
 * both views to slots, and the constructor casts them into the base, stores the root LinearLayout
 * and queues a first rebind. executeBindings only clears the dirty bit, since nothing is bound by
 * expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.ayush.R;

public class ExpertSocialBinding extends SwipeListBindingBase  {

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // The SwipeRefreshLayout goes to slot 1 and the RecyclerView to slot 2; the casts in the
        // constructor rely on this.
        VIEW_IDS.put(R.id.expertSocialSwipeRefresh, 1);
        VIEW_IDS.put(R.id.rvSocial, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public ExpertSocialBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private ExpertSocialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields and the root tag are set, so the requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, since the local field count given to the base is 0.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
