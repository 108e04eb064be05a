/*
 * Runs a paged questionnaire. Questions are fetched through PrakritiViewModel in Hindi or English
 * and shown one per page in a ViewPager. Each answer is written both onto its Prakriti object and
 * into the shared PrakritiCodes array at the question's index. onCreate clears that array for a
 * fresh start, creates the question list, passes that same list to the pager adapter and only then
 * fetches, so the load callback can append to it and notify the adapter. Choosing an answer
 * advances the pager after a short delay. On the last page the next button opens
 * ImmunityResultActivity with the question count and finishes this screen, and the result screen
 * scores the shared codes.
 */
package com.prisanex.ayush.views.immunity_measures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.core.MainActivity;
import app.core.PrakritiCodes;
import prakriti.PrakritiPagerAdapter;
import prakriti.PrakritiViewModel;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.Prakriti;
import com.prisanex.ayush.model.PrakritiData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImmunityActivity extends MainActivity implements PrakritiPagerAdapter.OnAnswerListener {
    /**
     * This is the same list instance the pager adapter was built with, and loaded questions are
     * appended to it.
     */
    public ArrayList<Prakriti> questionList;
    public PrakritiPagerAdapter adapter;
    public TextView tvBack;
    public TextView tvNext;
    private PrakritiViewModel viewModel;
    private String testType;
    public static final IntentFactory factory = new IntentFactory();

    /**
     * Does nothing when lang is null. A null test type skips the request but still observes the
     * loader status, which toggles the progress indicator.
     */
    private final void fetchQuestions(String lang, String testType) {
        if (lang != null) {
            if (testType != null) {
                PrakritiViewModel model = this.viewModel;

                final class QuestionsCallback implements Function1<PrakritiData, Unit> {
                    public final void onLoaded(PrakritiData list) {
                        ArrayList<Prakriti> questions = ImmunityActivity.this.getQuestionList();
                        // Appending to the shared list and notifying the adapter lets the pager
                        // grow without a new adapter.
                        questions.addAll(list.getData());
                        ImmunityActivity.this.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public Unit invoke(PrakritiData data) {
                        this.onLoaded(data);
                        return Unit.INSTANCE;
                    }

                }
                model.loadQuestions(lang, testType, new QuestionsCallback());
            }

            PrakritiViewModel model = this.viewModel;
            ImmunityActivity activity = this;
            model.getStatus().observe(this, status -> onLoaderStatus(activity, status));
        }
    }

    private static final void onLoaderStatus(ImmunityActivity activity, LoaderStatus status) {
        if (status.getLoading()) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }

    /**
     * Returns a page index relative to the pager's current item; for example, on page 4 an offset
     * of -1 gives 3. Callers check the bounds.
     */
    private final int getTargetPage(int offset) {
        return ((ViewPager) this.findViewById(R.id.viewPager)).getCurrentItem() + offset;
    }

    private static final void onBackClick(ImmunityActivity activity, View it) {
        activity.goToPreviousPage();
    }

    private static final void onNextClick(ImmunityActivity activity, View it) {
        // Finishing happens when the next page would be one past the last. With 13 questions and
        // page 12 showing, the target 13 equals the size, so the result screen gets QUES_COUNT 13.
        if (activity.getTargetPage(1) == activity.getQuestionList().size()) {
            Intent intent = new Intent(activity, ImmunityResultActivity.class);
            intent.putExtra("QUES_COUNT", activity.getQuestionList().size());
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.goToNextPage();
        }

    }

    private static final void advanceAfterAnswer(ImmunityActivity activity) {
        activity.goToNextPage();
    }

    @Override
    public void onAnswerSelected(int page, String answer) {
        ((Prakriti) this.getQuestionList().get(page)).setAnswer(answer);
        // ImmunityResultActivity scores this shared array, which is indexed by page number.
        PrakritiCodes.instance.getPrakritiCodes()[page] = answer;
        Log.d("ANSWER", answer);
        if (page < this.getQuestionList().size()) {
            ImmunityActivity activity = this;
            (new Handler(Looper.getMainLooper())).postDelayed((() -> {
                advanceAfterAnswer(activity);
            }), 400L);
        }

    }

    public final PrakritiPagerAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<Prakriti> getQuestionList() {
        return this.questionList;
    }

    public final TextView getTvBack() {
        return this.tvBack;
    }

    public final TextView getTvNext() {
        return this.tvNext;
    }

    public final void setAdapter(PrakritiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setQuestionList(ArrayList<Prakriti> questionList) {
        this.questionList = questionList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new quiz starts with no answers: an unanswered question must not count an earlier quiz's code.
        // A re-created activity keeps the answers given so far.
        if (savedInstanceState == null) {
            java.util.Arrays.fill(PrakritiCodes.instance.getPrakritiCodes(), null);
        }
        this.setContentView(R.layout.activity_prakriti);
        ViewModel model = (new ViewModelProvider(this)).get(PrakritiViewModel.class);
        this.viewModel = (PrakritiViewModel) model;
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.testType = extras.getString("test_type", "");
        }

        View view = this.findViewById(R.id.tvBack);
        this.setTvBack((TextView) view);
        view = this.findViewById(R.id.tvNext);
        this.setTvNext((TextView) view);
        this.setQuestionList(new ArrayList<>());
        this.setAdapter(new PrakritiPagerAdapter(this.getQuestionList(), this));
        ((ViewPager) this.findViewById(R.id.viewPager)).setOffscreenPageLimit(30);
        ((ViewPager) this.findViewById(R.id.viewPager)).setAdapter(this.getAdapter());
        String languageName = this.getLanguageName();
        String lang;
        String type;
        // Any language other than hindi requests English questions, and the test type is passed
        // unchanged either way.
        if ("hindi".equals(languageName)) {
            lang = "hindi";
            type = this.testType;
        } else {
            lang = "eng";
            type = this.testType;
        }

        this.fetchQuestions(lang, type);
        ((ViewPager) this.findViewById(R.id.viewPager)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs the one-based page number.
                StringBuilder builder = (new StringBuilder()).append("");
                builder.append(position + 1);
                String page = builder.toString();
                String tag = "PAGE";
                Log.d(tag, page);
                // On the last question the next button finishes and back is hidden
                if (position == ImmunityActivity.this.getQuestionList().size() - 1) {
                    ImmunityActivity.this.getTvNext().setText("FINISH");
                    ImmunityActivity.this.getTvBack().setVisibility(View.GONE);
                } else {
                    ImmunityActivity.this.getTvNext().setText("NEXT");
                    ImmunityActivity.this.getTvBack().setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        ImmunityActivity activity = this;
        // Back goes one page earlier and does nothing on the first page. Next either advances or,
        // on the last page, opens the result screen.
        this.getTvBack().setOnClickListener(v -> onBackClick(activity, v));
        this.getTvNext().setOnClickListener(v -> onNextClick(activity, v));
    }

    public final void setTvBack(TextView tvBack) {
        this.tvBack = tvBack;
    }

    public final void setTvNext(TextView tvNext) {
        this.tvNext = tvNext;
    }

    public final void goToPreviousPage() {
        int target = this.getTargetPage(-1);
        if (target >= 0) {
            ((ViewPager) this.findViewById(R.id.viewPager)).setCurrentItem(target);
        }

    }

    public final void goToNextPage() {
        int target = this.getTargetPage(1);
        if (target <= this.getQuestionList().size()) {
            ((ViewPager) this.findViewById(R.id.viewPager)).setCurrentItem(target);
        }

    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Adds the test type extra only when it is non-null; onCreate falls back to an empty
         * string when the key is absent.
         */
        public final Intent createIntent(Context context, String testType) {
            Intent intent = new Intent(context, ImmunityActivity.class);
            if (testType != null) {
                intent.putExtra("test_type", testType);
            }

            return intent;
        }
    }
}
