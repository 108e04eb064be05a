/*
 * Shows one expert question. onCreate reads the question id from the itemDetails extra, stops with
 * a snackbar when offline, and otherwise calls loadQuestion for positive ids. loadQuestion shows
 * progress and fetches the question asynchronously through the network client. In both callbacks
 * it hides progress first, then either fills four text views or shows a service-unavailable
 * snackbar, and every snackbar is anchored on the question text view.
 */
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
import app.core.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionDetailActivity extends MainActivity {
    /**
     * Must run after setContentView, because the callbacks look up views in the
     * activity_question_details layout; Retrofit delivers callbacks on the main thread, so the
     * views can be set directly.
     */
    private final void loadQuestion(int qId) {
        this.showProgress();

        getNetworkClient().getQuestionDetails(qId).enqueue(new Callback<ExpertSingleQuestionsModel>() {
            @Override
            public void onFailure(Call<ExpertSingleQuestionsModel> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Progress is hidden before anything else, so a network error never leaves the
                // progress indicator showing.
                hideProgress();
                String string = getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.service_not_available)");
                QuestionDetailActivity.access$showSnackbar(QuestionDetailActivity.this, string);
            }

            @Override
            public void onResponse(Call<ExpertSingleQuestionsModel> call, Response<ExpertSingleQuestionsModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                hideProgress();
                AppCompatActivity activity = QuestionDetailActivity.this;
                // When response.isSuccessful() is false, nothing is updated and a message is shown, so the
                // views keep their layout text.
                if (response.isSuccessful()) {
                    ExpertSingleQuestionsModel model = response.body();
                    // A successful response with an empty body throws here instead of reaching the
                    // views.
                    Intrinsics.checkNotNull(model);
                    Questions questionsData = model.getQuestionsData();
                    ((TextView) activity.findViewById(R.id.questionText)).setText(questionsData == null ? null : questionsData.getQuestion());
                    ((TextView) activity.findViewById(R.id.descriptionText)).setText(questionsData == null ? null : questionsData.getDescription());
                    ((TextView) activity.findViewById(R.id.likesCountText)).setText(String.valueOf(questionsData == null ? null : questionsData.getLikesCount()));
                    ((TextView) activity.findViewById(R.id.watcherCountText)).setText(questionsData != null ? questionsData.getWatcherCount() : null);

                } else {
                    String string = getString(R.string.service_not_available);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.service_not_available)");
                    QuestionDetailActivity.access$showSnackbar(QuestionDetailActivity.this, string);
                }
            }
        });
    }

    /**
     * Static bridge that lets the anonymous Callback call the private showSnackbar of its
     * enclosing activity.
     */
    public static final void access$showSnackbar(QuestionDetailActivity this$0, String it) {
        this$0.showSnackbar(it);
    }

    /**
     * Back-button handler that delegates to onBackPressed, so the button behaves like the system
     * back key.
     */
    private static final void onBackClicked(QuestionDetailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        final QuestionDetailActivity activity = this;
        ((ImageView) findViewById(R.id.backButton))
                .setOnClickListener(view -> onBackClicked(activity, view));
        // A missing extra defaults to 0, which the qId > 0 check below treats as no question,
        // leaving the layout's text unchanged.
        int qId = getIntent().getIntExtra("itemDetails", 0);
        Boolean bool = new NetworkChecker().isConnected(this);
        // Throws if the connectivity check returns null instead of a Boolean.
        Intrinsics.checkNotNull(bool);
        if (!bool) {
            String string = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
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
        // Snackbar.make walks up from this view to find a parent to attach to, so the view must be
        // in the current layout.
        Snackbar.make((TextView) findViewById(R.id.questionText), text, Snackbar.LENGTH_LONG).show();
    }
}
