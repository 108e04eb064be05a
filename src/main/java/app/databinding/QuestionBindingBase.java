/*
 * Holds every view of one quiz question screen for a subclass to bind. There is the question (a
 * MathView and an ImageView), four answer options that each have the same six views, and an
 * explanation TextView. The constructor takes all 27 views positionally and stores each one in the
 * public field of the same name. The subclass implements setViewModel to supply the
 * QuizQuestionFragment the views are bound to.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.quiz.QuizQuestionFragment;

import me.ashish.mymathview.MathView;

public abstract class QuestionBindingBase extends ViewDataBinding {
    /**
     * One row layout for each option. The other per-option groups below use the same One to Four
     * order.
     */
    @NonNull
    public final RelativeLayout optionOneLayout;
    @NonNull
    public final RelativeLayout optionTwoLayout;
    @NonNull
    public final RelativeLayout optionThreeLayout;
    @NonNull
    public final RelativeLayout optionFourLayout;
    /**
     * One MathView for each option's content, beside the plain TextView for that option declared
     * further down.
     */
    @NonNull
    public final MathView optionOneMath;
    @NonNull
    public final MathView optionTwoMath;
    @NonNull
    public final MathView optionThreeMath;
    @NonNull
    public final MathView optionFourMath;
    /**
     * The question itself, shown through a MathView with an ImageView next to it.
     */
    @NonNull
    public final MathView questionMath;
    @NonNull
    public final ImageView questionImage;
    @NonNull
    public final TextView optionOneText;
    @NonNull
    public final TextView optionTwoText;
    @NonNull
    public final TextView optionThreeText;
    @NonNull
    public final TextView optionFourText;
    /**
     * One ImageView for each option, inside that option's layout group.
     */
    @NonNull
    public final ImageView optionOneIcon;
    @NonNull
    public final ImageView optionTwoIcon;
    @NonNull
    public final ImageView optionThreeIcon;
    @NonNull
    public final ImageView optionFourIcon;
    /**
     * One CardView for each option, in the same One to Four order.
     */
    @NonNull
    public final CardView optionOneCard;
    @NonNull
    public final CardView optionTwoCard;
    @NonNull
    public final CardView optionThreeCard;
    @NonNull
    public final CardView optionFourCard;
    /**
     * One FrameLayout for each option, in the same One to Four order.
     */
    @NonNull
    public final FrameLayout optionOneFrame;
    @NonNull
    public final FrameLayout optionTwoFrame;
    @NonNull
    public final FrameLayout optionThreeFrame;
    @NonNull
    public final FrameLayout optionFourFrame;
    @NonNull
    public final TextView explanationText;
    /**
     * Filled through setViewModel by the subclass. Until then it is null.
     */
    protected QuizQuestionFragment viewModel;

    /**
     * Many parameters share a type: there are four RelativeLayouts, five MathViews and five
     * TextViews. Arguments swapped within a type still compile, so callers have to keep this exact
     * order.
     */
    protected QuestionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout optionOneLayout, RelativeLayout optionTwoLayout, RelativeLayout optionThreeLayout,
            RelativeLayout optionFourLayout, MathView optionOneMath, MathView optionTwoMath,
            MathView optionThreeMath, MathView optionFourMath, MathView questionMath, ImageView questionImage,
            TextView optionOneText, TextView optionTwoText, TextView optionThreeText, TextView optionFourText,
            ImageView optionOneIcon, ImageView optionTwoIcon, ImageView optionThreeIcon, ImageView optionFourIcon,
            CardView optionOneCard, CardView optionTwoCard, CardView optionThreeCard, CardView optionFourCard,
            FrameLayout optionOneFrame, FrameLayout optionTwoFrame, FrameLayout optionThreeFrame,
            FrameLayout optionFourFrame, TextView explanationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.optionThreeLayout = optionThreeLayout;
        this.optionFourLayout = optionFourLayout;
        this.optionOneMath = optionOneMath;
        this.optionTwoMath = optionTwoMath;
        this.optionThreeMath = optionThreeMath;
        this.optionFourMath = optionFourMath;
        this.questionMath = questionMath;
        this.questionImage = questionImage;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.optionOneIcon = optionOneIcon;
        this.optionTwoIcon = optionTwoIcon;
        this.optionThreeIcon = optionThreeIcon;
        this.optionFourIcon = optionFourIcon;
        this.optionOneCard = optionOneCard;
        this.optionTwoCard = optionTwoCard;
        this.optionThreeCard = optionThreeCard;
        this.optionFourCard = optionFourCard;
        this.optionOneFrame = optionOneFrame;
        this.optionTwoFrame = optionTwoFrame;
        this.optionThreeFrame = optionThreeFrame;
        this.optionFourFrame = optionFourFrame;
        this.explanationText = explanationText;
    }

    public abstract void setViewModel(@Nullable QuizQuestionFragment viewModel);

}
