/*
 * Connects a layout to its base class. mapBindings fills a slot array from the id table, the
 * private constructor casts each slot into the base's parameters, and the binding attaches itself
 * to the root. The layout has no variables and no observed fields, so a rebind only clears the
 * single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class AskExpertBinding extends AbstractAskExpertBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 holds the root and
     * has no entry here.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rlSearch, 1);
        VIEW_IDS.put(R.id.ivAskExpertBack, 2);
        VIEW_IDS.put(R.id.cardHeader, 3);
        VIEW_IDS.put(R.id.etSearchQuestions, 4);
        VIEW_IDS.put(R.id.rvDiseases, 5);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public AskExpertBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is one more than the highest slot (5), which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private AskExpertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (AutoCompleteTextView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[5]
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the base was told 0 local fields and none are ever
        // registered.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
