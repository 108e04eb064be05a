/*
 * Wraps a layout that holds one text view. The view is found through the id table, handed to the
 * base class, and the binding is attached to the root. One dirty bit records a pending rebind, and
 * executeBindings just resets it because the layout has no bound expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prisanex.ayush.R;

public class DiseaseNameBinding extends AbstractDiseaseNameBinding  {

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvDiseaseName, 1);
    }
    /**
     * Holds -1 only until the invalidateAll call at the end of the constructor replaces it with 1.
     */
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public DiseaseNameBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and tvDiseaseName at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    private DiseaseNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag associates this binding with the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // This binding declares no variable fields, so nothing is stored and every id gets true
        // back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so nothing can mark this binding dirty through a field change.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
