/*
 * Abstract ViewDataBinding for a video row. It exposes an image, a registration layout, six text
 * views and a separator as public final fields. It also holds two variables: the
 * MiroViaChallengeVideoList item and a VideoClickListener. The constructor only forwards
 * localFieldCount and stores the views; setVideo is the entry point for the subclass's binding of
 * the item's text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;
import com.prisanex.ayush.views.profile.DACircleImageView;

import soltenia.VideoClickListener;

public abstract class SolteNiaVideoItemBindingBase extends ViewDataBinding {

    public final DACircleImageView videoImage;
    public final LinearLayout registrationLayout;
    public final TextView ageGroupText;
    public final TextView categoryText;
    public final TextView metaText;
    public final TextView totalVotesText;
    public final TextView titleText;
    public final TextView participantText;
    public final TextView registrationIdText;
    public final View separatorView;

    /**
     * The row's data. SolteNiaVideoItemBinding reads it once per pass and leaves all five bound
     * texts null when it is null.
     */
    protected MiroViaChallengeVideoList video;
    /**
     * Click listener for the row. SolteNiaVideoItemBinding stores it without requesting a
     * rebind.
     */
    protected VideoClickListener viewModel;


    protected SolteNiaVideoItemBindingBase(Object bindingComponent, View root, int localFieldCount,
        DACircleImageView videoImage,
        LinearLayout registrationLayout,
        TextView ageGroupText,
        TextView categoryText,
        TextView metaText,
        TextView totalVotesText,
        TextView titleText,
        TextView participantText,
        TextView registrationIdText,
        View separatorView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.videoImage = videoImage;
        this.registrationLayout = registrationLayout;
        this.ageGroupText = ageGroupText;
        this.categoryText = categoryText;
        this.metaText = metaText;
        this.totalVotesText = totalVotesText;
        this.titleText = titleText;
        this.participantText = participantText;
        this.registrationIdText = registrationIdText;
        this.separatorView = separatorView;
    }

    /**
     * Implementations store the item and must also mark it dirty; otherwise the texts stay
     * unchanged until some other rebind.
     */
    public abstract void setVideo(MiroViaChallengeVideoList video);
}
