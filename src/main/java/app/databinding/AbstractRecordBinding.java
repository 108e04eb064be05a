/*
 * Keeps final references to a record row's views: two images, a container, a content column and
 * five text lines. It also has one mutable listener slot for subclasses. Subclasses pass the views
 * to this constructor once, after the base binding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.social.SocialPostListener;

public abstract class AbstractRecordBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final ImageView ivPlay;
    public final RelativeLayout rlContainer;
    public final LinearLayout llContent;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvDate;
    public final TextView tvCount;
    public final TextView tvStatus;

    /**
     * Protected and non-final; the constructor leaves it null and only subclasses can assign it.
     */
    protected SocialPostListener viewModel;

    /**
     * The five TextView parameters share a type, so their order alone decides which view lands in
     * tvTitle, tvSubtitle, tvDate, tvCount and tvStatus.
     */
    protected AbstractRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , ImageView ivPlay
        , RelativeLayout rlContainer
        , LinearLayout llContent
        , TextView tvTitle
        , TextView tvSubtitle
        , TextView tvDate
        , TextView tvCount
        , TextView tvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.ivIcon = ivIcon;
            this.ivPlay = ivPlay;
            this.rlContainer = rlContainer;
            this.llContent = llContent;
            this.tvTitle = tvTitle;
            this.tvSubtitle = tvSubtitle;
            this.tvDate = tvDate;
            this.tvCount = tvCount;
            this.tvStatus = tvStatus;
    }
}
