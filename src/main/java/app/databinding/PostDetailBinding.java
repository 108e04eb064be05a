/*
 * Binds a post detail screen. It covers a header with a back image and a scrolling body with the
 * question, its description, images and doctor details. The body also holds discussion and comment
 * lists with read-more texts, and a send row with a comment field, a voice button and a send
 * button. The public constructor resolves 24 slots through sViewIds and passes them to
 * ScreenSearchBinding in that class's parameter order. With no variables, mDirtyFlags only marks a
 * pending rebind between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class PostDetailBinding extends ScreenSearchBinding  {

    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        // Ids fill slots 1 to 23. Slot 0 is the root, which is passed to the superclass as the
        // RelativeLayout argument right after the noInternet view.
        sViewIds = new SparseIntArray();
		sViewIds.put(com.prisanex.ayush.R.id.noInternet, 1);
        sViewIds.put(com.prisanex.ayush.R.id.rlHead, 2);
        sViewIds.put(com.prisanex.ayush.R.id.ivBack, 3);
        sViewIds.put(com.prisanex.ayush.R.id.scroll, 4);
        sViewIds.put(com.prisanex.ayush.R.id.ll_parentView, 5);
        sViewIds.put(com.prisanex.ayush.R.id.tvQuestionTitle, 6);
        sViewIds.put(com.prisanex.ayush.R.id.tvTomeOfPost, 7);
        sViewIds.put(com.prisanex.ayush.R.id.tvDescription, 8);
        sViewIds.put(com.prisanex.ayush.R.id.ivMedicine, 9);
        sViewIds.put(com.prisanex.ayush.R.id.ivAllergy, 10);
        sViewIds.put(com.prisanex.ayush.R.id.llDoctorDetails, 11);
        sViewIds.put(com.prisanex.ayush.R.id.ivDocimage, 12);
        sViewIds.put(com.prisanex.ayush.R.id.tvDocName, 13);
        sViewIds.put(com.prisanex.ayush.R.id.textDiscussion, 14);
        sViewIds.put(com.prisanex.ayush.R.id.rvDiscussions, 15);
        sViewIds.put(com.prisanex.ayush.R.id.tvDiscussionReadMore, 16);
        sViewIds.put(com.prisanex.ayush.R.id.textComments, 17);
        sViewIds.put(com.prisanex.ayush.R.id.rvComments, 18);
        sViewIds.put(com.prisanex.ayush.R.id.tvReadMore, 19);
        sViewIds.put(com.prisanex.ayush.R.id.rlSendView, 20);
        sViewIds.put(com.prisanex.ayush.R.id.etExpertComment, 21);
        sViewIds.put(com.prisanex.ayush.R.id.btnCommentVoice, 22);
        sViewIds.put(com.prisanex.ayush.R.id.btnExpertCommentSend, 23);
    }

    public PostDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 24 slots: the root plus the 23 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewIds));
    }
    private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the voice
        // button at slot 22 comes first and the send button at slot 23 second, typed ImageButton
        // and ImageView.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[22]
            , (ImageView) bindings[23]
            , (EditText) bindings[21]
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (View) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[20]
            , (RecyclerView) bindings[18]
            , (RecyclerView) bindings[15]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[19]
            , (TextView) bindings[7]
            );
        this.emptyStateLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is ignored and true is returned.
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
            // There is nothing to bind, since the views are only exposed as fields. The pass just
            // clears the pending flag under the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no change ever dirties
        // the binding.
        return false;
    }
}
