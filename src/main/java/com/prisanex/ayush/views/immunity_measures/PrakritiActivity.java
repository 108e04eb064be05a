/*
 * Runs a paged questionnaire and hands its answers to the result screen. onCreate clears the
 * shared PrakritiCodes array for a new quiz and builds an empty question list that a
 * PrakritiPagerAdapter on the ViewPager also holds. It then asks PrakritiViewModel to load
 * questions for the language and test type; QuestionsLoaded appends them and refreshes the pager.
 * Each answer comes back through onAnswerSelected, which stores it on the question and in
 * PrakritiCodes at that index, then pages forward after 400 ms. Back and Next move the pager, and
 * Next on the last page opens PrakritiResultActivity with the question count and closes this
 * screen.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.Prakriti;
import com.prisanex.ayush.model.PrakritiData;


import java.util.ArrayList;

import prakriti.PrakritiPagerAdapter;
import prakriti.PrakritiViewModel;

public final class PrakritiActivity extends MainActivity implements PrakritiPagerAdapter.OnAnswerListener {

    /**
     * Static holder for createIntent, which builds the launch intent carrying the test type.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The adapter is built on the same list instance as questionList, so items added to the list
     * appear once the adapter is notified.
     */
    public PrakritiPagerAdapter adapter;
    public ArrayList<Prakriti> questionList;
    private PrakritiViewModel viewModel;

    public TextView tvBack;
    public TextView tvNext;
    /**
     * Stays null when the intent has no extras; loadQuestions then skips the load request but
     * still observes the loading status.
     */
    private String testType;

    /**
     * Callback handed to the view model as a Kotlin Function1; invoke casts its argument to
     * PrakritiData and returns Unit.
     */
    public final class QuestionsLoaded extends Lambda implements Function1 {

        QuestionsLoaded() {
            super(1);
        }

        public final void onLoaded(PrakritiData list) {
            Intrinsics.checkNotNullParameter(list, "list");

            // Appends rather than replaces; notifyDataSetChanged is what makes the pager create
            // pages for the new questions.
            PrakritiActivity.this.getQuestionList().addAll(list.getData());
            PrakritiActivity.this.getAdapter().notifyDataSetChanged();
        }


        @Override

        public Object invoke(Object p1) {
            onLoaded((PrakritiData) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Each of these getters throws an uninitialized-property exception if its field is still
     * unset, so they may only be used after onCreate assigns the field.
     */
    public final PrakritiPagerAdapter getAdapter() {
        PrakritiPagerAdapter pagerAdapter = this.adapter;
        if (pagerAdapter != null) {
            return pagerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }


    public final ArrayList<Prakriti> getQuestionList() {
        ArrayList<Prakriti> arrayList = this.questionList;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("questionList");
        return null;
    }


    public final TextView getTvBack() {
        TextView textView = this.tvBack;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvBack");
        return null;
    }


    public final TextView getTvNext() {
        TextView textView = this.tvNext;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvNext");
        return null;
    }


    public final void setAdapter(PrakritiPagerAdapter pagerAdapter) {
        Intrinsics.checkNotNullParameter(pagerAdapter, "<set-?>");
        this.adapter = pagerAdapter;
    }


    public final void setQuestionList(ArrayList<Prakriti> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.questionList = arrayList;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new quiz starts with no answers: an unanswered question must not count an earlier quiz's code.
        // A re-created activity keeps the answers given so far.
        if (savedInstanceState == null) {
            java.util.Arrays.fill(PrakritiCodes.instance.getPrakritiCodes(), null);
        }

        setContentView(R.layout.activity_prakriti);

        // ViewModelProvider returns the existing view model on re-creation, so a load started
        // earlier is not lost on rotation.
        ViewModel viewModelAs = new ViewModelProvider(this).get(PrakritiViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelAs, "ViewModelProvider(this).get(PrakritiViewModel::class.java)");
        viewModel = (PrakritiViewModel) viewModelAs;


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With extras present but no "test_type" key, testType becomes "" rather than null, so
            // a load is still requested.
            testType = extras.getString("test_type", "");
        }

        View viewFindViewById = findViewById(R.id.tvBack);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.tvBack)");
        setTvBack((TextView) viewFindViewById);

        View viewFindViewById2 = findViewById(R.id.tvNext);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.tvNext)");
        setTvNext((TextView) viewFindViewById2);


        setQuestionList(new ArrayList<>());
        // The adapter must get the list before the pager gets the adapter; the offscreen limit of
        // 36 keeps up to 36 pages on each side alive, so answered pages keep their state while
        // paging.
        setAdapter(new PrakritiPagerAdapter(getQuestionList(), this));
        ((ViewPager) findViewById(R.id.viewPager)).setOffscreenPageLimit(36);
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(getAdapter());

        // Any language name other than "hindi", including null, maps to "eng".
        String language = !Intrinsics.areEqual("hindi", getLanguageName()) ? "eng" : "hindi";
        loadQuestions(language, testType);

        ((ViewPager) findViewById(R.id.viewPager)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Logs the 1-based page number, e.g. position 0 logs "1".
                Log.d("PAGE", Intrinsics.stringPlus("", position + 1));


                // Only the last page shows FINISH and hides Back; with 36 questions that is
                // position 35. With an empty list, size - 1 is -1 and never matches.
                if (position == getQuestionList().size() - 1) {
                    getTvNext().setText("FINISH");
                    getTvBack().setVisibility(View.GONE);
                } else {
                    getTvNext().setText("NEXT");
                    getTvBack().setVisibility(View.VISIBLE);
                }
            }
        });
        // The lambdas pass the activity explicitly to static handlers.
        getTvBack().setOnClickListener(view -> onBackClicked(PrakritiActivity.this, view));
        getTvNext().setOnClickListener(view -> onNextClicked(PrakritiActivity.this, view));


    }

    /**
     * A null language skips both steps; a null testType skips only the load request, and the
     * status observer is still registered.
     */
    private final void loadQuestions(String language, String testType) {
        if (language != null) {
            if (testType != null) {
                PrakritiViewModel prakritiViewModel = this.viewModel;
                if (prakritiViewModel != null) {
                    prakritiViewModel.loadQuestions(language, testType, new QuestionsLoaded());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }


            PrakritiViewModel prakritiViewModel2 = this.viewModel;
            if (prakritiViewModel2 != null) {
                // The observer follows this activity's lifecycle and receives each LoaderStatus
                // the view model posts.
                prakritiViewModel2.getStatus().observe(this, (status) -> observeStatus(PrakritiActivity.this, (LoaderStatus) status));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    private static final void observeStatus(PrakritiActivity this$0, LoaderStatus loaderStatus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (loaderStatus.getLoading()) {
            this$0.showProgress();
        } else {
            this$0.hideProgress();
        }
    }


    public final void setTvBack(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvBack = textView;
    }


    public final void setTvNext(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.tvNext = textView;
    }

    /**
     * Adds delta to the current page without clamping; callers check the bounds.
     */
    private final int getTargetPage(int delta) {
        return ((ViewPager) findViewById(R.id.viewPager)).getCurrentItem() + delta;
    }

    public final void goToPreviousPage() {
        int targetPage = getTargetPage(-1);
        // On page 0 the target is -1 and nothing happens.
        if (targetPage >= 0) {
            ((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(targetPage);
        }
    }

    public final void goToNextPage() {
        int targetPage = getTargetPage(1);
        // On the last of 36 pages the target is 36, which is not below 36, so the pager stays put.
        if (targetPage < getQuestionList().size()) {
            ((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(targetPage);
        }
    }

    private static final void onBackClicked(PrakritiActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goToPreviousPage();
    }

    private static final void onNextClicked(PrakritiActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int targetPage = this$0.getTargetPage(1);
        // Next on the last page gives a target equal to the size, e.g. 35 + 1 == 36, so the result
        // screen opens. With an empty list the target is 1, not 0, and goToNextPage does nothing.
        if (targetPage == this$0.getQuestionList().size()) {

            Intent intent = new Intent(this$0, PrakritiResultActivity.class);
            // The result screen counts exactly this many entries of PrakritiCodes.
            intent.putExtra("QUES_COUNT", this$0.getQuestionList().size());
            this$0.startActivity(intent);

            // Finishing removes the quiz, so Back on the result screen does not return to it.
            this$0.finish();
            return;
        }
        this$0.goToNextPage();
    }

    private static final void advanceAfterAnswer(PrakritiActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goToNextPage();
    }

    @Override


    public void onAnswerSelected(int position, String answer) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        // The same position indexes both the list and the shared codes array, so that array must
        // be at least as long as the question list.
        this.getQuestionList().get(position).setAnswer(answer);

        PrakritiCodes.instance.getPrakritiCodes()[position] = answer;
        Log.d("ANSWER", answer);

        // On the last question the delayed advance has no effect, because goToNextPage checks the
        // bound; the user must press FINISH.
        if (position < this.getQuestionList().size()) {
            PrakritiActivity activity = this;
            // The 400 ms delay leaves the chosen answer visible before the pager moves; it runs on
            // the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(() -> advanceAfterAnswer(activity), 400L);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * The extra is added only for a non-null test type; an intent without extras leaves
         * testType null in onCreate.
         */
        public final Intent createIntent(Context context, String testType) {
            Intent intent = new Intent(context, PrakritiActivity.class);
            if (testType != null) {
                intent.putExtra("test_type", testType);
            }
            return intent;
        }
    }
}
