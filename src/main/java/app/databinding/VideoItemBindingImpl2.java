/*
 * Concrete binding that pushes a Video's fields into three text views and a YouTube thumbnail, and
 * routes two click areas to a ViewBinder. Setters record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears the bits: it attaches the click
 * listeners only on a full rebind, and refreshes the text whenever the video changed or a full
 * rebind is flagged. The listeners read the current video and handler at click time, so changing
 * the handler needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;

import com.prisanex.ayush.model.Video;

public class VideoItemBindingImpl2 extends VideoItemBinding2 implements ClickHandler.ClickCallback {

    /**
     * Only slots 7 to 12 are mapped here. Slots 0 to 6 are absent from this map, and they are
     * exactly the seven views whose tags the constructor clears.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // view id -> index in the bindings array
        VIEW_IDS.put(com.prisanex.ayush.R.id.imagePlay, 7);
        VIEW_IDS.put(com.prisanex.ayush.R.id.layoutSocial, 8);
        VIEW_IDS.put(com.prisanex.ayush.R.id.rlDoctorReplyCount, 9);
        VIEW_IDS.put(com.prisanex.ayush.R.id.rlLikeCount, 10);
        VIEW_IDS.put(com.prisanex.ayush.R.id.ivLike, 11);
        VIEW_IDS.put(com.prisanex.ayush.R.id.likeCount, 12);
    }

    private final LinearLayout rootLayout;

    private final View.OnClickListener callbackPlay;

    private final View.OnClickListener callbackLike;

    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    private VideoItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[12], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[2]);
        this.thumbnailContainer.setTag((Object) null);
        this.thumbnailImage.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.topicText.setTag((Object) null);
        this.categoryText.setTag((Object) null);
        this.videoThumbnail.setTag((Object) null);
        setRootTag(root);
        // Each listener is built with this binding and a distinct number, 1 or 2, matching the
        // cases onClick switches on.
        this.callbackPlay = new ClickHandler(this, 1);
        this.callbackLike = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7 and 5 are the same numbers that setVideo and setHandler pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable was
        // not taken.
        if (7 == variableId) {
            this.setVideo((Video) variable);
            return true;
        } else if (5 == variableId) {
            this.setHandler((ViewBinder) variable);
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending video or handler bits. Nothing is
            // lost, because bit 4 on its own lies inside mask 5 and makes executeBindings refresh
            // everything the video drives.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public void setHandler(ViewBinder handler) {
        this.handler = handler;
        synchronized (this) {
            // executeBindings has no step for bit 2 alone, because the click callbacks fetch the
            // handler only when a click happens.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setVideo(Video video) {
        this.video = video;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Video clickedVideo;
        ViewBinder clickHandler;
        boolean hasHandler;
        dispatch:
        {
            // In either case a null handler ends the method without effect; otherwise break
            // dispatch leaves the labeled block and reaches the single bindView call below. An
            // unknown sourceId matches no case and returns at the end of the block.
            switch (sourceId) {
                case 1:
                    clickedVideo = this.video;
                    clickHandler = this.handler;
                    hasHandler = clickHandler != null;
                    if (hasHandler) {
                        break dispatch;
                    }
                    return;
                case 2:
                    clickedVideo = this.video;
                    clickHandler = this.handler;
                    hasHandler = clickHandler != null;
                    if (hasHandler) {
                        break dispatch;
                    }
                    break;
            }
            return;
        }
        clickHandler.bindView(view, clickedVideo);
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means setters called during this pass set
        // fresh bits for the next pass instead of being lost. Example: right after construction
        // the mask is 4, so the listeners are attached and, with the video still null, all three
        // texts and the thumbnail receive null. A later setVideo gives mask 1, which refreshes
        // only those four targets.
        long localMask;
        synchronized (this) {
            localMask = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // flag 1: video changed, flag 2: handler changed, flag 4: full rebind
        final Video localVideo = video;
        String localSecond = null;
        String localFirst = null;
        String thumb = null;
        String localCategory = null;
        if ((localMask & 5L) != 0L) {
            if (localVideo != null) {
                localFirst = localVideo.youtubeVideoId();
                localSecond = localVideo.getDateOfYoga();
                thumb = localVideo.getTopic();
                localCategory = localVideo.getCategory();
            }
        }
        if (((localMask & 4) != 0)) {
            this.thumbnailContainer.setOnClickListener(callbackPlay);
            this.thumbnailImage.setOnClickListener(callbackLike);
        }
        if ((localMask & 5) != 0) {
            TextViewBindingAdapter.setText(this.dateText, localSecond);
            TextViewBindingAdapter.setText(this.topicText, thumb);
            TextViewBindingAdapter.setText(this.categoryText, localCategory);
            ImageUtils.loadYoutubeThumbnail(this.videoThumbnail, localFirst);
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
