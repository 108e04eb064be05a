/*
 * Binds a quiz-participation screen. The RecyclerView in slot 1 gets its item layout, and it gets
 * its items from the view model's observable participation list together with the activity's click
 * listener. setViewModel and setActivity set dirty bits and request a rebind. executeBindings
 * registers the list as local field 0, so later list changes reach onFieldChange and then
 * onParticipantsChanged, which sets bit 0x1 and triggers another pass. invalidateAll sets 0x20,
 * which is the only bit that reapplies the item layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.QuizViewModel;
import app.ui3.QuizBindingAdapters;
import app.ui3.ViewBinder;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation;
import com.prisanex.ayush.views.quiz.QuizMainActivity;

public class QuizParticipationBinding extends QuizMainBindingBase {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1 (participantList) is not listed, so it comes from the layout's binding tag, and
        // the mapped ids start at 2.
        viewIdMap.put(R.id.rlMain, 2);
        viewIdMap.put(R.id.ivBack, 3);
        viewIdMap.put(R.id.txtTitle, 4);
        viewIdMap.put(R.id.txtParticipate, 5);
    }

    // bit 0x1: participation list changed, 0x2: view model, 0x8: activity, 0x20: everything
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public QuizParticipationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private QuizParticipationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used by updateRegistration(0, ...) to watch the participation list.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.participantList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which asks the runtime for a rebind. Any other
     * fieldId returns false and leaves the flags unchanged.
     */
    private boolean onParticipantsChanged(androidx.databinding.ObservableList<YogaQuizParticipation> participants, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the view model, 4 the index, 1 the activity and 5 the listener. Any other id
        // returns false.
        if (7 == variableId) {
            setViewModel((QuizViewModel) variable);
        }
        else if (4 == variableId) {
            // Unboxing the Integer throws a NullPointerException if the variable is null.
            setCurrentIndex((Integer) variable);
        }
        else if (1 == variableId) {
            setActivity((QuizMainActivity) variable);
        }
        else if (5 == variableId) {
            setQuizListener((ViewBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable QuizMainActivity activity) {
        this.quizActivity = activity;
        synchronized(this) {
            // 0x8 lies inside the 0x2b mask, so the next pass recomputes the list items.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable QuizViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x20 lies in both masks, so the next pass still runs
            // every step.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public void setCurrentIndex(int currentIndex) {
        // Sets no dirty bit and requests no rebind, unlike setActivity and setViewModel.
        this.currentIndex = currentIndex;
    }

    public void setQuizListener(@Nullable ViewBinder quizListener) {
        this.quizListener = quizListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A copy is taken and cleared under the lock, so a list change during the pass dirties the
        // binding again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuizViewModel valueViewModel = viewModel;
        QuizMainActivity valueQuizActivity = quizActivity;
        androidx.databinding.ObservableList<YogaQuizParticipation> valueViewModelParticipations = null;
        ViewBinder valueQuizActivityClickListener = null;

        // 0x2b is 0x20 | 0x8 | 0x2 | 0x1. For example, after setViewModel the flags are 0x2, and
        // 0x2 & 0x2b is 0x2, so the items are recomputed.
        if ((dirtyFlags & 0x2bL) != 0) {
                if (valueViewModel != null) {
                    // With no view model the list stays null, and registering null below stops any
                    // earlier list from being watched.
                    valueViewModelParticipations = valueViewModel.getParticipations();
                }
                // observe the list so that changes mark the binding dirty
                updateRegistration(0, valueViewModelParticipations);
                // With no activity the click listener passed to setItems stays null.
                if (valueQuizActivity != null) {
                    valueQuizActivityClickListener = valueQuizActivity.getClickListener();
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {
                // Continuing the example, 0x2 & 0x20 is 0, so the item layout is set only after
                // invalidateAll.
                QuizBindingAdapters.setItemLayout(this.participantList, R.layout.item_quiz_participation);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
                // Runs after setItemLayout, so on a full pass the layout is already in place when
                // the items arrive.
                QuizBindingAdapters.setItems(this.participantList, valueViewModelParticipations, valueQuizActivityClickListener);
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the participation list registered in executeBindings. It is the only id
        // this handles.
        switch (localFieldId) {
            case 0 :
                return onParticipantsChanged((androidx.databinding.ObservableList<YogaQuizParticipation>) object, fieldId);
        }
        return false;
    }
}
