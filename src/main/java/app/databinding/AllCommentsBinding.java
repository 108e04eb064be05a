/*
 * Binds a comment-list layout that has no data variables. The public constructor has mapBindings
 * collect the root and seven id-mapped views into an eight-slot array. The private constructor
 * passes slots 1 to 7 to the SearchBinding superclass and keeps slot 0 as the root. The only state
 * is dirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * so a rebind pass changes nothing in the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class AllCommentsBinding extends SearchBinding {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rlHead, 1);
        viewIdMap.put(R.id.ivBackAllComments, 2);
        viewIdMap.put(R.id.rvAllComments, 3);
        viewIdMap.put(R.id.rlSendViewAllComments, 4);
        viewIdMap.put(R.id.etComment, 5);
        viewIdMap.put(R.id.btnCommentVoice, 6);
        viewIdMap.put(R.id.btnCommentSend, 7);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // bindings that still have to be executed
    private long dirtyFlags = -1L;

    public AllCommentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private AllCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: slot 7 goes first, so the argument order follows the
        // superclass constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageButton) bindings[6]
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer runs after super() returns and sets it to -1. invalidateAll
        // then narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables: nothing is stored, and any id is reported as set.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
}
