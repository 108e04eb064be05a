/*
 * Abstract ViewDataBinding for a challenge main screen. It exposes nine views as public final
 * fields, among them a search box and a RecyclerView, and keeps four protected variables that a
 * subclass fills and reads during binding. The constructor only passes localFieldCount to
 * ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.disclaimer.MiroViaViewModel;
import app.ui3.ViewBinder;
import com.prisanex.ayush.views.mirovia_challenge.MiroViaChallengeMainActivity;

public abstract class MiroViaChallengeMainBindingBase extends ViewDataBinding {

    public final RelativeLayout cardHeaderLayout;
    public final AutoCompleteTextView searchEditText;
    public final ImageView backImage;
    public final RelativeLayout mainLayout;
    public final RecyclerView recyclerView;
    public final TextView participateText;
    public final TextView titleText;
    public final TextView trendingText;
    public final TextView videoText;

    /**
     * Subclass setters write these variables. Only setActivity and setViewModel are declared
     * abstract here, so position and adapter have no required setter.
     */
    protected MiroViaViewModel viewModel;
    protected int position;
    protected MiroViaChallengeMainActivity activity;
    protected ViewBinder adapter;


    protected MiroViaChallengeMainBindingBase(Object bindingComponent, View root, int localFieldCount,
        RelativeLayout cardHeaderLayout,
        AutoCompleteTextView searchEditText,
        ImageView backImage,
        RelativeLayout mainLayout,
        RecyclerView recyclerView,
        TextView participateText,
        TextView titleText,
        TextView trendingText,
        TextView videoText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardHeaderLayout = cardHeaderLayout;
        this.searchEditText = searchEditText;
        this.backImage = backImage;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.participateText = participateText;
        this.titleText = titleText;
        this.trendingText = trendingText;
        this.videoText = videoText;
    }

    /**
     * Typed to MiroViaChallengeMainActivity; YogaArtMainBindingBase declares the same pair with
     * YogaArtMainActivity.
     */
    public abstract void setActivity(MiroViaChallengeMainActivity activity);
    public abstract void setViewModel(MiroViaViewModel viewModel);
}
