/*
 * Ties an item layout with a container and three text views to its base class. mapBindings fills
 * slots from the id table, the private constructor casts them into the base's parameters, and one
 * dirty bit marks a pending rebind. With no variables or observed fields, executeBindings only
 * clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prisanex.ayush.R;

public class AskQuestionItemBinding extends HeaderBlockBindingBase  {

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llMainAskQuestionItem, 1);
        VIEW_IDS.put(R.id.tvQuestion, 2);
        VIEW_IDS.put(R.id.tvTime, 3);
        VIEW_IDS.put(R.id.tvDescription, 4);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public AskQuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids numbered 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private AskQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in as 1, 4, 2, 3 because the base constructor's parameter order differs
        // from the id table. Each cast must match the view at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after the fields and the root tag are
        // in place.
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
            // Nonzero right after construction, because invalidateAll leaves 1 here.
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
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
