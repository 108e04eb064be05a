/*
 * Holds the fourteen view references of a post row, plus the SocialPostListener those views act
 * on. A subclass supplies the views through the constructor, which stores each argument in the
 * public field of the same name. The subclass also implements setPostData to fill mPostData.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.social.SocialPostListener;

public abstract class PostItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final RelativeLayout detailContainer;
    @NonNull
    public final LinearLayout patientLayout;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView postCreated;
    @NonNull
    public final TextView shareCount;
    @NonNull
    public final TextView socialLikeCount;
    @NonNull
    public final WebView userDesc;
    @NonNull
    public final TextView userName;
    /**
     * Written by setPostData. PostItemBinding reads it on every tap, so it can be null until data
     * is bound, and readers check for that.
     */
    protected SocialPostListener mPostData;

    /**
     * The parameters are positional. Two views of the same type passed in swapped order still
     * compile, so a caller has to keep this exact order.
     */
    protected PostItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView commentIcon,
            ImageView userIcon, ImageView likeIcon, ImageView videoIcon, ImageView playIcon,
            RelativeLayout detailContainer, LinearLayout patientLayout, TextView commentCount, TextView likeCount,
            TextView postCreated, TextView shareCount, TextView socialLikeCount, WebView userDesc,
            TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentIcon = commentIcon;
        this.userIcon = userIcon;
        this.likeIcon = likeIcon;
        this.videoIcon = videoIcon;
        this.playIcon = playIcon;
        this.detailContainer = detailContainer;
        this.patientLayout = patientLayout;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.postCreated = postCreated;
        this.shareCount = shareCount;
        this.socialLikeCount = socialLikeCount;
        this.userDesc = userDesc;
        this.userName = userName;
    }

    /**
     * PostItemBinding's version stores the listener, sets dirty bit 0x1, notifies property 6 and
     * requests a rebind.
     */
    public abstract void setPostData(@Nullable SocialPostListener postData);

}
