/*
 * Links a comment-screen layout to its base class. mapBindings fills ten slots from the id table,
 * the private constructor casts each slot into the base's view fields, and the binding attaches
 * itself to the root. There is no separate root field: slot 0, the root, is passed on as rlMain.
 * No variables or observed fields exist, so executeBindings only resets one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class ExpertCommentsBinding extends AbstractExpertCommentsBinding  {

    /**
     * Slot 0 has no entry because it always holds the root; the ids map to slots 1 through 9.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.noInternet, 1);
        VIEW_IDS.put(R.id.rlHead, 2);
        VIEW_IDS.put(R.id.ivBack, 3);
        VIEW_IDS.put(R.id.scroll, 4);
        VIEW_IDS.put(R.id.ll_parentView, 5);
        VIEW_IDS.put(R.id.rvComments, 6);
        VIEW_IDS.put(R.id.rlSendView, 7);
        VIEW_IDS.put(R.id.etExpertComment, 8);
        VIEW_IDS.put(R.id.btnExpertCommentSend, 9);
    }
    private long dirtyFlags = -1L;

    public ExpertCommentsBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private ExpertCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: 9, 8, 3, 5, 1, 0,
        // 2, 7, 6, 4. A cast that does not match the view in its slot throws during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (EditText) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (View) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (NestedScrollView) bindings[4]
            );
        // rlMain is the root here, so its plain tag is cleared through the base field before
        // setRootTag runs.
        this.rlMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough for hasPendingBindings to report true until
                // executeBindings clears it.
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
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
