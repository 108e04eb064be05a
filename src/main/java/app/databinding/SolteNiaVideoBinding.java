/*
 * Fills one challenge video row from a MiroViaChallengeVideoList and routes taps on three views to
 * a ViewBinder. Setters store the video or handler in superclass fields, OR in a dirty bit and
 * request a rebind; executeBindings snapshots the bits, reads the video's getters once and writes
 * texts, tint, visibility and thumbnail when bit 0x1 or 0x4 is set. Listeners are attached only on
 * bit 0x4, which invalidateAll sets, and onClick reads the current video and handler at tap time,
 * so replacing the handler needs no rebind.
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
import androidx.databinding.adapters.Converters;
import callback.ClickHandler;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;

import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

/**
 * Binds one challenge video row to a MiroViaChallengeVideoList and forwards three clicks to a
 * ViewBinder.
 */
public class SolteNiaVideoBinding extends YogaVideoItemBinding implements ClickHandler.ClickCallback {
        /**
         * Only slots 15 to 20 are found by id; slots 0 to 14 are located by binding tags, which
         * the constructor then clears.
         */
        private static final SparseIntArray viewIdIndices;
    private final LinearLayout rootLayout;
    private final LinearLayout watchersLayout;
    /**
     * Each listener is a ClickHandler whose source id tells onClick which view was tapped.
     */
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener replyClickListener;
    // dirty flags: 0x1 videoList, 0x2 clickHandler, 0x4 rebind everything
    private long dirtyFlags;
    public SolteNiaVideoBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots, 0 to 20: slot 0 is the root LinearLayout and slot 12 the watchers row,
        // both kept here rather than in the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdIndices));
    }
    private SolteNiaVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to YogaVideoItemBinding in its parameter order, so array order and argument
        // order differ; slot 12 is left out and held by watchersLayout.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[15]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
        );
        // invalidateAll at the end replaces this -1 with 0x4.
        this.dirtyFlags = -1L;
        // Clears the binding tags mapBindings used to locate these views; setRootTag then tags the
        // root with this binding.
        this.rlRoot.setTag(null);
        this.ivPlay.setTag(null);
        this.ivLike.setTag(null);
        this.tvTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.watchersLayout = (LinearLayout) bindings[12];
        this.watchersLayout.setTag(null);
        this.tvViewCount.setTag(null);
        this.tvDuration.setTag(null);
        this.tvCategory.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvCommentCount.setTag(null);
        this.tvShareCount.setTag(null);
        this.tvDescription.setTag(null);
        this.ivOverlay.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // listeners
        this.replyClickListener = new ClickHandler(this, 3);
        this.likeClickListener = new ClickHandler(this, 2);
        this.shareClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks used by executeBindings, so the next pass re-reads the
            // video and re-attaches all three listeners.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the video and 5 the handler; other ids return false.
        if (7 == variableId) {
            setVideoList((MiroViaChallengeVideoList) variable);
        } else if (5 == variableId) {
            setClickHandler((ViewBinder) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setVideoList(MiroViaChallengeVideoList VideoList) {
        // Bit 0x1 makes the next pass re-read every getter of the new video; the listeners stay as
        // they are.
        this.video = VideoList;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickHandler(ViewBinder ClickHandler) {
        // Bit 0x2 falls outside both masks 0x5 and 0x4, so this rebind writes no views; onClick
        // picks up the new handler at tap time.
        this.listener = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the video is null: every text and the thumbnail id become
        // null.
        int videoListGetStatusVisibility = 0;
        String videoListGetStatusToUpperCase = null;
        int videoListIsLikedTint = 0;
        String videoListGetCategory = null;
        String videoListYoutubeVideoId = null;
        String videoListLikesCountString = null;
        boolean videoListIsLiked = false;
        String videoListShareCount = null;
        String videoListViewCount = null;
        String videoListGetStatus = null;
        String videoListRegisterationId = null;
        String videoListGetAgeGroup = null;
        String videoListGetTitle = null;
        String videoListGetName_of_participant = null;
        MiroViaChallengeVideoList videoList = this.video;
        // Example: after setVideoList alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // views are refreshed while the 0x4 listener block below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (videoList != null) {
                // read videoList.youtubeVideoId()
                videoListYoutubeVideoId = videoList.youtubeVideoId();
                // read videoList.getCategory()
                videoListGetCategory = videoList.getCategory();
                // read videoList.viewCount()
                videoListViewCount = videoList.viewCount();
                // read videoList.getStatus()
                videoListGetStatus = videoList.getStatus();
                // read videoList.getName_of_participant()
                videoListGetName_of_participant = videoList.getName_of_participant();
                // read videoList.likesCountString()
                videoListLikesCountString = videoList.likesCountString();
                // read videoList.isLiked()
                videoListIsLiked = videoList.isLiked();
                // read videoList.getTitle()
                videoListGetTitle = videoList.getTitle();
                // read videoList.shareCount()
                videoListShareCount = videoList.shareCount();
                // read videoList.getAge_group()
                videoListGetAgeGroup = videoList.getAge_group();
                // read videoList.registerationId()
                videoListRegisterationId = videoList.registerationId();
            }
            // A null status stays null rather than being upper-cased, and it also drives the GONE
            // visibility below.
            if (videoListGetStatus != null) {
                videoListGetStatusToUpperCase = videoListGetStatus.toUpperCase();
            }
            boolean videoListGetStatusNotNull = videoListGetStatus != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(videoListGetStatusNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(videoListIsLiked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the status row is shown only when a status is present
            videoListGetStatusVisibility = videoListGetStatusNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            // The colour is resolved through ivPlay's context: liked gives the sky blue tint, and
            // not liked or no video gives grey.
            videoListIsLikedTint = ViewDataBinding.getColorFromResource(this.ivPlay, videoListIsLiked
                    ? com.prisanex.ayush.R.color.app_icon_tint_dark_sky_blue
                    : com.prisanex.ayush.R.color.grey_color);
        }
        // Only a full invalidation reaches this block, which attaches rlRoot to id 1, ivPlay to 2
        // and ivLike to 3.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rlRoot.setOnClickListener(this.shareClickListener);
            this.ivPlay.setOnClickListener(this.likeClickListener);
            this.ivLike.setOnClickListener(this.replyClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setImageTintList exists from API 21 on; older builds keep the image's default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.ivPlay.setImageTintList(Converters.convertColorToColorStateList(videoListIsLikedTint));
            }
            // Each view gets the value written here regardless of its name, for example tvTitle
            // shows likesCountString() and tvDate shows viewCount().
            TextViewBindingAdapter.setText(this.tvTitle, 
                videoListLikesCountString);
            // A null status hides the whole watchersLayout row rather than showing an empty text.
            this.watchersLayout.setVisibility(videoListGetStatusVisibility);
            TextViewBindingAdapter.setText(this.tvViewCount, 
                videoListShareCount);
            TextViewBindingAdapter.setText(this.tvDuration, 
                videoListGetAgeGroup);
            TextViewBindingAdapter.setText(this.tvCategory, 
                videoListGetCategory);
            TextViewBindingAdapter.setText(this.tvLikeCount, 
                videoListGetTitle);
            TextViewBindingAdapter.setText(this.tvCommentCount, 
                videoListGetName_of_participant);
            TextViewBindingAdapter.setText(this.tvShareCount, 
                videoListRegisterationId);
            TextViewBindingAdapter.setText(this.tvDescription, 
                videoListGetStatusToUpperCase);
            // The video id, which may be null, is handed to ImageUtils together with ivOverlay.
            ImageUtils.loadYoutubeThumbnail(this.ivOverlay, 
                videoListYoutubeVideoId);
            TextViewBindingAdapter.setText(this.tvDate, 
                videoListViewCount);
        }
    }
    @Override
    public final void onClick(int __sourceId, View view) {
        // Both fields are read at tap time, so the latest video and handler are used even if no
        // rebind has run since they were set.
        MiroViaChallengeVideoList videoList = this.video;
        ViewBinder clickHandler = this.listener;
        // All three cases make the same bindView call with the tapped view, so a ViewBinder can
        // tell them apart only through that view; a null handler turns each tap into a no-op.
        switch(__sourceId) {
            case 1: {
                if (clickHandler != null) {
                    clickHandler.bindView(view, videoList);
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.bindView(view, videoList);
                }
                break;
            }
            case 3: {
                if (clickHandler != null) {
                    clickHandler.bindView(view, videoList);
                }
                break;
            }
        }
    }
    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(com.prisanex.ayush.R.id.imagePlay, 15);
        viewIdIndices.put(com.prisanex.ayush.R.id.layoutSocial, 16);
        viewIdIndices.put(com.prisanex.ayush.R.id.rlLikeCount, 17);
        viewIdIndices.put(com.prisanex.ayush.R.id.rlWatchersCount, 18);
        viewIdIndices.put(com.prisanex.ayush.R.id.ivView, 19);
        viewIdIndices.put(com.prisanex.ayush.R.id.rlDoctorReplyCount, 20);
    }
}
