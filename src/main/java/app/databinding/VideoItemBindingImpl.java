/*
 * Binds one Video to a list row: its texts, the YouTube thumbnail and the tints of the like and
 * dislike icons. It also routes clicks on four views to a ViewBinder. setVideo sets dirty bit 1,
 * setListener bit 2 and invalidateAll bit 4. executeBindings refreshes the content when bit 1 or 4
 * is set, but attaches the click listeners only for bit 4, which the constructor's invalidateAll
 * guarantees on the first pass. The listener is never bound to a view; onClick reads it, together
 * with the current video, at the moment of the click.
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

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.Video;

public class VideoItemBindingImpl extends VideoItemBinding implements ClickHandler.ClickCallback {
    /**
     * Slots 12 to 18 are found only by id. Slots 1 to 11 come from binding tags, which the
     * constructor clears once those views are captured.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener dislikeClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener likeLayoutClickListener;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.imagePlay, 12);
        viewIdIndex.put(R.id.layoutSocial, 13);
        viewIdIndex.put(R.id.rlLikeCount, 14);
        viewIdIndex.put(R.id.rlDislikeCount, 15);
        viewIdIndex.put(R.id.rlWatchersCount, 16);
        viewIdIndex.put(R.id.ivView, 17);
        viewIdIndex.put(R.id.rlDoctorReplyCount, 18);
    }

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdIndex));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, the like icon is slot 5 and the
        // thumbnail is slot 2. Adding a view means updating these indices together with
        // viewIdIndex and the slot count of 19.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[6],
                (ImageView) bindings[12], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[8],
                (ImageView) bindings[17], (LinearLayout) bindings[13], (TextView) bindings[4],
                (RelativeLayout) bindings[15], (RelativeLayout) bindings[18], (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[16], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (ImageView) bindings[2], (TextView) bindings[7]);
        this.likeLayout.setTag(null);
        this.likeCountText.setTag(null);
        this.likeIcon.setTag(null);
        this.dislikeIcon.setTag(null);
        this.shareButton.setTag(null);
        this.dislikeCountText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareCountText.setTag(null);
        this.titleText.setTag(null);
        this.categoryText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        // Callback ids: 1 like layout, 2 dislike icon, 3 like icon, 4 share button. All four cases
        // in onClick do the same thing.
        this.shareClickListener = new ClickHandler(this, 4);
        this.dislikeClickListener = new ClickHandler(this, 2);
        this.likeClickListener = new ClickHandler(this, 3);
        this.likeLayoutClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean boolRes = true;
        // Id 7 is the video and id 5 the listener, matching the ids their setters send through
        // notifyPropertyChanged; any other id returns false.
        if (7 == variableId) {
            setVideo(
                    (Video) variable);
        } else if (5 == variableId) {
            setListener(
                    (ViewBinder) variable);
        } else {
            boolRes = false;
        }
        return boolRes;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, the only bit that attaches the click listeners, so
            // every invalidation re-attaches them and also refreshes the content.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public void setListener(ViewBinder Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 2 schedules a pass, but no view reads the listener, so that pass changes nothing
            // visible; clicks pick up the new listener directly.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setVideo(Video Video) {
        this.video = Video;
        synchronized (this) {
            // Bit 1 falls inside the mask 5 that executeBindings uses for all content, so the next
            // pass rewrites every text, the thumbnail and both tints.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        Video videoVideo;
        boolean boolVal;
        ViewBinder listener;

        // Ids 1 to 4 come from the listeners built in the constructor; any other id returns before
        // the listener is read.
        switch (callbackId) {
            case 1: {
                videoVideo = this.video;
                listener = this.listener;
                boolVal = listener != null;
                break;
            }
            case 2: {
                videoVideo = this.video;
                listener = this.listener;
                boolVal = listener != null;
                break;
            }
            case 3: {
                videoVideo = this.video;
                listener = this.listener;
                boolVal = listener != null;
                break;
            }
            case 4: {
                videoVideo = this.video;
                listener = this.listener;
                boolVal = listener != null;
                break;
            }
            default:
                return;
        }

        if (boolVal) {

            // The clicked view is the only value that differs between the four sources. The video
            // passed may be null if setVideo has not been called.
            listener.bindView(view, videoVideo);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Video video = this.video;
        int componentLikeIcon = 0;
        String videoDisLikedCountString = null;
        String videoYoutubeVideoId = null;
        boolean videoDisLiked = false;
        String videoCategory = null;
        String videoTitle = null;
        String videoViewCount = null;
        int componentDislikeIcon = 0;
        String videoLikesCountString = null;
        String videoShares = null;
        boolean videoLiked = false;
        // Mask 5 joins bit 1 (new video) and bit 4 (invalidateAll). Example: flags of 2 from
        // setListener alone give 2 & 5 = 0, so no content is touched.
        long dirtyFlagsAnd5L = dirtyFlags & 5L;

        if (dirtyFlagsAnd5L != 0) {

            // With a null video the strings stay null and both booleans stay false, so the texts
            // are set to null and both icons get the grey tint.
            if (video != null) {
                videoDisLikedCountString = video.disLikedCountString();
                videoYoutubeVideoId = video.youtubeVideoId();
                videoDisLiked = video.isDisLiked();
                videoCategory = video.getCategory();
                videoTitle = video.getTitle();
                videoViewCount = video.viewCount();
                videoLikesCountString = video.likesCountString();
                videoShares = video.getShares();
                videoLiked = video.isLiked();
            }

            if (dirtyFlagsAnd5L != 0) {
                if (videoDisLiked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            if ((dirtyFlags & 5L) != 0) {
                if (videoLiked) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Colors are resolved through each icon's own context, so they come from that view's
            // resources.
            if (videoDisLiked) {
                componentLikeIcon = ViewDataBinding.getColorFromResource(this.likeIcon,
                        R.color.app_icon_tint_dark_sky_blue);
            } else {
                componentLikeIcon = ViewDataBinding.getColorFromResource(this.likeIcon, R.color.grey_color);
            }
            if (videoLiked) {
                componentDislikeIcon = ViewDataBinding.getColorFromResource(this.dislikeIcon,
                        R.color.app_icon_tint_dark_sky_blue);
            } else {
                componentDislikeIcon = ViewDataBinding.getColorFromResource(this.dislikeIcon, R.color.grey_color);
            }
        }

        // The four listeners are final and never replaced, so attaching them once per invalidation
        // keeps them in place.
        if ((4L & dirtyFlags) != 0) {

            this.likeLayout.setOnClickListener(likeLayoutClickListener);
            this.likeIcon.setOnClickListener(likeClickListener);
            this.dislikeIcon.setOnClickListener(dislikeClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 5L) != 0) {

            TextViewBindingAdapter.setText(this.likeCountText, videoDisLikedCountString);
            TextViewBindingAdapter.setText(this.dislikeCountText, videoLikesCountString);
            TextViewBindingAdapter.setText(this.shareCountText, videoShares);
            TextViewBindingAdapter.setText(this.titleText, videoTitle);
            TextViewBindingAdapter.setText(this.categoryText, videoCategory);
            // The thumbnail is reloaded whenever the content mask fires, and receives a null id
            // when no video is set.
            ImageUtils.loadYoutubeThumbnail(this.thumbnailImage, videoYoutubeVideoId);
            TextViewBindingAdapter.setText(this.viewCountText, videoViewCount);

            // setImageTintList exists only from API 21, so on older devices the icons keep
            // whatever tint they already had and the computed colors go unused.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                this.likeIcon.setImageTintList(Converters.convertColorToColorStateList(componentLikeIcon));
                this.dislikeIcon.setImageTintList(Converters.convertColorToColorStateList(componentDislikeIcon));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
