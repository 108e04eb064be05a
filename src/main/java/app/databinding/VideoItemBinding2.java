/*
 * Abstract binding for a video list item. It holds final references to a thumbnail container,
 * play, like and thumbnail images, a social row with a like count and two counter containers, and
 * date, topic and category text views. It also has two mutable slots, for the bound Video and a
 * ViewBinder handler. VideoItemBindingImpl2 fills both slots through its setters and reads them
 * when binding text and dispatching clicks.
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

public abstract class VideoItemBinding2 extends ViewDataBinding {

    public final RelativeLayout thumbnailContainer;
    public final ImageView imagePlay;
    public final ImageView likeIcon;
    public final ImageView thumbnailImage;
    public final LinearLayout layoutSocial;
    public final TextView likeCount;
    public final RelativeLayout doctorReplyCount;
    public final RelativeLayout likeCountContainer;
    public final TextView dateText;
    public final TextView topicText;
    public final TextView categoryText;
    public final ImageView videoThumbnail;
    /**
     * Set through VideoItemBindingImpl2.setVideo. When it is null, that class's executeBindings
     * passes null to every text and thumbnail target.
     */
    protected Video video;
    protected ViewBinder handler;

    protected VideoItemBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout thumbnailContainer, ImageView imagePlay, ImageView likeIcon, ImageView thumbnailImage, LinearLayout layoutSocial, TextView likeCount, RelativeLayout doctorReplyCount, RelativeLayout likeCountContainer, TextView dateText, TextView topicText, TextView categoryText, ImageView videoThumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailContainer = thumbnailContainer;
        this.imagePlay = imagePlay;
        this.likeIcon = likeIcon;
        this.thumbnailImage = thumbnailImage;
        this.layoutSocial = layoutSocial;
        this.likeCount = likeCount;
        this.doctorReplyCount = doctorReplyCount;
        this.likeCountContainer = likeCountContainer;
        this.dateText = dateText;
        this.topicText = topicText;
        this.categoryText = categoryText;
        this.videoThumbnail = videoThumbnail;
    }
}
