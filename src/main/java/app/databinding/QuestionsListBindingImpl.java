/*
 * Concrete binding that fills QuestionsListBinding. The public constructor has mapBindings place
 * the root LinearLayout in slot 0 and six id-mapped views in slots 1 to 6, and the private
 * constructor casts them into the base parameters. Because nothing is bound, setVariable stores
 * nothing, and executeBindings only resets the dirty flag that invalidateAll raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class QuestionsListBindingImpl extends QuestionsListBinding {

    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivBackQuestions, 1);
        VIEW_IDS.put(R.id.cardHeader, 2);
        VIEW_IDS.put(R.id.etSearchQuestions, 3);
        VIEW_IDS.put(R.id.ivSearchQuestions, 4);
        VIEW_IDS.put(R.id.tvCount, 5);
        VIEW_IDS.put(R.id.rvQuestionsList, 6);
    }

    public QuestionsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 covers slot 0 plus the six mapped slots, one more than the highest index in
        // VIEW_IDS; it has to grow whenever a higher index is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private QuestionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (AutoCompleteTextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[6], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view so the library can find the binding from that view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
