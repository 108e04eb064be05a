/*
 * Walks one user through the yoga quiz end to end. On QuizMainActivity the user accepts the rules
 * dialog, picks the kids category in the bottom sheet and registers, which should leave one
 * participant row. The row's start button should launch ActivityQuizQuestions, which is built from
 * that same intent and shows two questions. Answering question 1 correctly counts one attempt and
 * one right answer. Submitting through the confirmation dialog finishes the question screen, after
 * which the main screen's view model should report the quiz as attempted with a result of 1.
 */
package com.prisanex.ayush.views.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuestionBindingBase;
import app.databinding.QuizMainBindingBase;
import app.databinding.QuizNavigationBinding;
import app.quiz.QuizQuestionFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.AppTestBase;
import com.prisanex.ayush.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Quiz: register, start, answer, submit against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest extends AppTestBase {
    /**
     * Trampoline schedulers make the registration and submission calls complete synchronously
     * inside each click.
     */
    @Before public void synchronousSchedulersAndSignIn() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        signIn();
    }

    /**
     * Resets the global Rx hooks so later tests get the normal schedulers back.
     */
    @After public void resetSchedulers() { RxJavaPlugins.reset(); RxAndroidPlugins.reset(); }

    @Test public void registerStartAnswerSubmit() throws Exception {
        ActivityController<QuizMainActivity> c = Robolectric.buildActivity(QuizMainActivity.class).setup();
        QuizMainActivity a = c.get();
        // The data-binding object is private to the activity and is read by name through field.
        QuizMainBindingBase b = (QuizMainBindingBase) field(a, "binding");
        // Tapping the title opens the rules dialog, and accepting the rules shows the category
        // bottom sheet held in bottomSheet.
        b.titleText.performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        rules.findViewById(R.id.acceptButton).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) field(a, "bottomSheet");
        sheet.findViewById(R.id.ivKids).performClick();
        sheet.findViewById(R.id.btnSubmit).performClick();
        // Idling runs the posted registration result, and executePendingBindings applies the
        // binding changes it caused to the list at once, not on the next frame.
        ShadowLooper.idleMainLooper();
        b.executePendingBindings();
        RecyclerView list = b.participantList;
        // Measuring and laying out the list makes it create its row views, so getChildAt(0)
        // exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        View start = list.getChildAt(0).findViewById(R.id.btnStart);
        start.performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // checks which class it targets.
        Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ActivityQuizQuestions.class.getName(), next.getComponent().getClassName());

        // Building the question screen from the recorded intent passes along whatever extras the
        // start button put in it.
        ActivityController<ActivityQuizQuestions> qc = Robolectric.buildActivity(ActivityQuizQuestions.class, next).setup();
        ActivityQuizQuestions q = qc.get();
        ShadowLooper.idleMainLooper();
        QuizNavigationBinding nav = q.contentView;
        assertEquals(2, nav.viewPager.getAdapter().getCount());
        // Fragment 0 is the first page of the pager, which is question 1.
        QuizQuestionFragment f = (QuizQuestionFragment) q.getSupportFragmentManager().getFragments().get(0);
        QuestionBindingBase qb = (QuestionBindingBase) field(f, "contentView");
        qb.optionThreeCard.performClick(); // "C" is right for question 1
        assertEquals(1, q.getAttemptedCount());
        assertEquals(1, q.getCorrectCount());
        // Submitting first opens a confirmation dialog whose attempted count must match the one
        // answered question.
        nav.buttonSubmit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) confirm.findViewById(R.id.attemptedCountText)).getText().toString());
        confirm.findViewById(R.id.submitButton).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the submission closes the question screen.
        assertTrue(q.isFinishing());

        // The main activity is paused and resumed before its view model is read for the submitted
        // state.
        c.pause().resume();
        app.quiz.QuizViewModel vm = (app.quiz.QuizViewModel) field(a, "viewModel");
        assertEquals(Boolean.TRUE, vm.getHasAttempted().getValue());
        // A result of 1 matches the single correct answer given above.
        assertEquals(Integer.valueOf(1), vm.getResult().getValue());
    }
}
