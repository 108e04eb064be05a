/*
 * Base binding for one video row in a list. It holds eighteen views: a thumbnail, title and
 * category labels, like, dislike and share controls with their counts, a view icon and count, and
 * watcher and doctor reply layouts. It also holds two bindable values, the Video being shown and a
 * ViewBinder. The implementation subclass fills these fields from a mapped view array and decides
 * which views are bound and which are only referenced.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.ViewBinder;
import com.prisanex.ayush.model.Video;

public abstract class VideoItemBinding extends ViewDataBinding {
    public final RelativeLayout likeLayout;
    public final TextView likeCountText;
    public final ImageView shareIcon;
    public final ImageView likeIcon;
    public final ImageView dislikeIcon;
    public final ImageView shareButton;
    public final ImageView viewIcon;
    public final LinearLayout socialLayout;
    public final TextView dislikeCountText;
    public final RelativeLayout dislikeLayout;
    public final RelativeLayout doctorReplyLayout;
    public final RelativeLayout likeCountLayout;
    public final RelativeLayout watchersLayout;
    public final TextView shareCountText;
    public final TextView titleText;
    public final TextView categoryText;
    public final ImageView thumbnailImage;
    public final TextView viewCountText;
    /**
     * Read by the subclass at click time; when it is null, clicks are ignored.
     */
    protected ViewBinder listener;
    /**
     * Source of every text, the thumbnail id and the icon tints. It may be null, in which case the
     * subclass binds empty values.
     */
    protected Video video;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout likeLayout, TextView likeCountText, ImageView shareIcon, ImageView likeIcon,
            ImageView dislikeIcon, ImageView shareButton, ImageView viewIcon, LinearLayout socialLayout,
            TextView dislikeCountText, RelativeLayout dislikeLayout, RelativeLayout doctorReplyLayout,
            RelativeLayout likeCountLayout, RelativeLayout watchersLayout, TextView shareCountText, TextView titleText,
            TextView categoryText, ImageView thumbnailImage, TextView viewCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeLayout = likeLayout;
        this.likeCountText = likeCountText;
        this.shareIcon = shareIcon;
        this.likeIcon = likeIcon;
        this.dislikeIcon = dislikeIcon;
        this.shareButton = shareButton;
        this.viewIcon = viewIcon;
        this.socialLayout = socialLayout;
        this.dislikeCountText = dislikeCountText;
        this.dislikeLayout = dislikeLayout;
        this.doctorReplyLayout = doctorReplyLayout;
        this.likeCountLayout = likeCountLayout;
        this.watchersLayout = watchersLayout;
        this.shareCountText = shareCountText;
        this.titleText = titleText;
        this.categoryText = categoryText;
        this.thumbnailImage = thumbnailImage;
        this.viewCountText = viewCountText;
    }
}
