/*
 * Holds the header, list and button views of a quiz screen, plus the state a subclass binds them
 * from. That state is a QuizViewModel, an index, the QuizMainActivity and a ViewBinder listener.
 * The constructor stores the five views positionally. The subclass implements setActivity and
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuizViewModel;
import app.ui3.ViewBinder;

import com.prisanex.ayush.views.quiz.QuizMainActivity;

public abstract class QuizMainBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView participantList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView participateButton;
    /**
     * QuizParticipationBinding reads this in executeBindings to get the participation list.
     */
    protected QuizViewModel viewModel;
    protected int currentIndex;
    /**
     * QuizParticipationBinding reads getClickListener from this and passes the result to the list
     * items.
     */
    protected QuizMainActivity quizActivity;
    protected ViewBinder quizListener;

    protected QuizMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage,
            RelativeLayout headerLayout, RecyclerView participantList, TextView titleText,
            TextView participateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.participantList = participantList;
        this.titleText = titleText;
        this.participateButton = participateButton;
    }

    public abstract void setActivity(@Nullable QuizMainActivity activity);

    public abstract void setViewModel(@Nullable QuizViewModel viewModel);

}
