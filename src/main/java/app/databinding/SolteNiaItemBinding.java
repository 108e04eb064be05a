/*
 * Declares the views of a challenge list item as public final fields. The bound YogaArtChallenge
 * and MelvoZoListener are kept in protected fields that subclasses write through their setters. A
 * subclass must supply setChallenge, while the item handler has no abstract setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import com.prisanex.ayush.views.profile.DACircleImageView;

import melvozo.MelvoZoListener;

public abstract class SolteNiaItemBinding extends ViewDataBinding {
    public final TextView categoryText;
    protected YogaArtChallenge challenge;
    protected MelvoZoListener itemHandler;
    public final View divider;
    public final LinearLayout registerLayout;
    public final TextView metaText;
    public final TextView participantNameText;
    public final TextView registrationIdText;
    public final DACircleImageView thumbnailImage;
    public final TextView totalVotesText;

    /**
     * Parameter order differs from field order, and five parameters are TextViews, so a subclass
     * passing them out of order compiles yet fills the wrong fields.
     */
    protected SolteNiaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       DACircleImageView thumbnailImage, LinearLayout registerLayout, TextView categoryText, TextView metaText,
                                       TextView totalVotesText, TextView participantNameText, TextView registrationIdText,
                                       View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.registerLayout = registerLayout;
        this.categoryText = categoryText;
        this.metaText = metaText;
        this.totalVotesText = totalVotesText;
        this.participantNameText = participantNameText;
        this.registrationIdText = registrationIdText;
        this.divider = divider;
    }

    public abstract void setChallenge(YogaArtChallenge challenge);
}
