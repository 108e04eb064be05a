/*
 * Binds a comment row made of a user image and three texts for the name, the comment and the
 * timestamp. The public constructor resolves five slots through sViewIds, with the root
 * LinearLayout at 0 and the four ids at 1 to 4. It passes them to CommentItemBindingBase in that
 * class's parameter order, not in slot order. No variables exist, so executeBindings only clears
 * the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class CommentItemBinding extends CommentItemBindingBase  {

    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
		sViewIds.put(R.id.ivUserimage, 1);
        sViewIds.put(R.id.tvUserName, 2);
        sViewIds.put(R.id.tvUserComment, 3);
        sViewIds.put(R.id.tvCommentTimestamp, 4);
    }
    private final LinearLayout rootLayout;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }
    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the timestamp id and slot 2 the name id, matching the base's timestampText
        // and nameText parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
