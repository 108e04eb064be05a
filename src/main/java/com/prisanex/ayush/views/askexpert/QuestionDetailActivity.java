package com.prisanex.ayush.views.askexpert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ExpertSingleQuestionsModel;
import com.prisanex.ayush.model.Questions;

import app.adapter.NetworkChecker;
import app.core.BaseActivity;

import jd.b_2;
import jd.d_2;
import jd.r_2;

import app.kotlin.i_2;

/**
 * Shows one expert question, loaded by the id passed in the "itemDetails" extra.
 */
public final class QuestionDetailActivity extends BaseActivity {
    /**
     * Both callbacks call hideProgress first, so the indicator clears on success, on an
     * unsuccessful response and on failure alike.
     */
    private final void loadQuestion(int qId) {
        BaseActivity.showProgress$default(this, false, 1, null);

        getNetworkClient().getQuestionDetails(qId).O(new d_2<ExpertSingleQuestionsModel>() {
            @Override
            public void a(b_2<ExpertSingleQuestionsModel> call, Throwable t) {
                i_2.e(call, "call");
                i_2.e(t, "t");
                hideProgress();
                String string = getString(R.string.service_not_available);
                i_2.d(string, "getString(R.string.service_not_available)");
                QuestionDetailActivity.access$showSnackbar(QuestionDetailActivity.this, string);
            }

            @Override
            public void c(b_2<ExpertSingleQuestionsModel> call, r_2<ExpertSingleQuestionsModel> response) {
                i_2.e(call, "call");
                i_2.e(response, "response");
                hideProgress();
                AppCompatActivity activity = QuestionDetailActivity.this;
                // When response.e() is false, nothing is updated and no message is shown, so the
                // views keep their layout text.
                if (response.e()) {
                    ExpertSingleQuestionsModel model = response.a();
                    i_2.c(model);
                    // If the question data is null, the text views are set to null. The likes line
                    // still reads "null", because String.valueOf receives a null object.
                    Questions questionsData = model.getQuestionsData();
                    ((TextView) activity.findViewById(R.id.questionText)).setText(questionsData == null ? null : questionsData.getQuestion());
                    ((TextView) activity.findViewById(R.id.descriptionText)).setText(questionsData == null ? null : questionsData.getDescription());
                    ((TextView) activity.findViewById(R.id.likesCountText)).setText(String.valueOf(questionsData == null ? null : questionsData.getLikesCount()));
                    ((TextView) activity.findViewById(R.id.watcherCountText)).setText(questionsData != null ? questionsData.getWatcherCount() : null);

                }
            }
        });
    }

    /**
     * Static bridge that lets the anonymous callback reach the private showSnackbar.
     */
    public static final void access$showSnackbar(QuestionDetailActivity this$0, String it) {
        this$0.showSnackbar(it);
    }

    private static final void onBackClicked(QuestionDetailActivity activity, View view) {
        i_2.e(activity, "this$0");
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call. showSnackbar anchors to questionText, so the
        // layout has to be set first.
        setContentView(R.layout.activity_question_details);
        final QuestionDetailActivity activity = this;
        ((ImageView) findViewById(R.id.backButton))
                .setOnClickListener(view -> onBackClicked(activity, view));
        // A missing extra defaults to 0. Any id of 0 or below skips loading and leaves the screen
        // as laid out.
        int qId = getIntent().getIntExtra("itemDetails", 0);
        Boolean bool = new NetworkChecker().isConnected(this);
        i_2.c(bool);
        // When offline, only a message is shown and no request is made. There is no later reload.
        if (!bool) {
            String string = getString(R.string.no_internet_connection);
            i_2.d(string, "getString(R.string.no_internet_connection)");
            showSnackbar(string);
            return;
        } else {
            if (qId > 0) {
                loadQuestion(qId);
                return;
            }
            return;
        }
    }

    private final void showSnackbar(String text) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar.make((TextView) findViewById(R.id.questionText), text, 0).O();
    }
}
