/*
 * Binds one social-post row and routes taps on it to a SocialPostListener. mapBindings fills 17
 * slots: slots 5 to 16 come through viewIdMap, slot 0 is the root, and slots 1 to 4 are left to
 * the layout's binding tags. Four ClickHandler listeners, built with source ids 1 to 4, call back
 * into onClick, which forwards each tap to the mPostData held in the base class. executeBindings
 * acts only on bit 0x2, which invalidateAll sets, and attaches those listeners. Because onClick
 * reads mPostData at tap time, replacing the post data needs no reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.social.SocialPostListener;

import com.prisanex.ayush.R;

import callback.ClickHandler;

public class PostItemBinding extends PostItemBindingBase implements ClickHandler.ClickCallback {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.llPatientView, 5);
        viewIdMap.put(R.id.ivIconUser, 6);
        viewIdMap.put(R.id.tvUserName, 7);
        viewIdMap.put(R.id.tvPostCreated, 8);
        viewIdMap.put(R.id.tvUserDesc, 9);
        viewIdMap.put(R.id.ivPlayVideo, 10);
        viewIdMap.put(R.id.ll_detailContainerRemedies, 11);
        viewIdMap.put(R.id.tvLikeCount, 12);
        viewIdMap.put(R.id.tvCommentCount, 13);
        viewIdMap.put(R.id.tvShareCount, 14);
        viewIdMap.put(R.id.tvSocialLikeCount, 15);
        viewIdMap.put(R.id.ivCommentsIcon, 16);
    }

    // bit 0x1: post data changed, bit 0x2: listeners still have to be attached
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout shareLayout;
    @NonNull
    private final LinearLayout mediaLayout;
    // listeners
    @Nullable
    private final View.OnClickListener playClickListener;
    @Nullable
    private final View.OnClickListener commentClickListener;
    @Nullable
    private final View.OnClickListener shareClickListener;
    @Nullable
    private final View.OnClickListener mediaClickListener;


    public PostItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional against PostItemBindingBase: commentIcon takes slot 16,
        // likeIcon slot 2 and playIcon slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (WebView) bindings[9]
            , (TextView) bindings[7]
            );
        // likeIcon and playIcon (slots 2 and 1) are tagged views. Their tags are cleared here, and
        // so are those of the three layouts below.
        this.likeIcon.setTag(null);
        this.playIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareLayout = (LinearLayout) bindings[3];
        this.shareLayout.setTag(null);
        this.mediaLayout = (LinearLayout) bindings[4];
        this.mediaLayout.setTag(null);
        setRootTag(root);
        // Each number here is the sourceId that onClick switches on: 3 share, 4 media, 1 play, 2
        // comment. The listeners exist before invalidateAll requests the pass that attaches them.
        shareClickListener = new ClickHandler(this, 3);
        mediaClickListener = new ClickHandler(this, 4);
        playClickListener = new ClickHandler(this, 1);
        commentClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is postData. Other ids return false, so the caller knows this binding doesn't hold
        // them.
        if (6 == variableId) {
            setPostData((SocialPostListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostData(@Nullable SocialPostListener postData) {
        this.mPostData = postData;
        synchronized(this) {
            // OR keeps bit 0x2 set if the listeners have not been attached yet.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings never acts on
            // 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a copy and clears it under the lock, so a setter that runs during the pass dirties
        // the binding again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the first pass attaches all four
        // listeners. A later setPostData sets only 0x1, 0x1 & 0x2 is 0, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // likeIcon receives the listener with source id 2, so its taps reach onCommentClick.
            this.likeIcon.setOnClickListener(this.commentClickListener);
            this.playIcon.setOnClickListener(this.playClickListener);
            this.shareLayout.setOnClickListener(this.shareClickListener);
            this.mediaLayout.setOnClickListener(this.mediaClickListener);
        }
    }

    // dispatches the clicks of the ClickHandler instances by their source id
    @Override
    public final void onClick(int sourceId, View view) {
        // 1 calls onAttachmentClick, 2 onCommentClick, 3 onItemRefresh and 4 onItemClick. Any
        // other id does nothing, and so does every id while no post data is set.
        switch(sourceId) {
            case 1: {
                // Copying the field to a local makes the null check and the call use the same
                // reference, even if setPostData runs between them.
                SocialPostListener postData = mPostData;
                if (postData != null) {
                    postData.onAttachmentClick();
                }
                break;
            }
            case 2: {
                SocialPostListener postData = mPostData;
                if (postData != null) {
                    postData.onCommentClick();
                }
                break;
            }
            case 3: {
                SocialPostListener postData = mPostData;
                if (postData != null) {
                    postData.onItemRefresh();
                }
                break;
            }
            case 4: {
                SocialPostListener postData = mPostData;
                if (postData != null) {
                    postData.onItemClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while bit 0x1 or bit 0x2 is still set.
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
