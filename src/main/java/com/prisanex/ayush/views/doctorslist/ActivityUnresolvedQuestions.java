/*
 * Shows one of two question lists for a doctor, picked by the string extra pageType: "1" fetches
 * unresolved questions through QuestionsViewModel.fetchUnresolvedQuestions, and "2" fetches
 * ask-expert replies through fetchAssignedQuestions. onCreate binds the layout, obtains the view
 * model, wires the back arrow and the search box, checks connectivity and only then calls one of
 * the two loaders. Each loader passes a Kotlin Function1 callback and also observes the view
 * model's loader status to toggle the progress indicator. The callback writes the count label,
 * appends rows to a list the activity keeps, and sets a new adapter on the RecyclerView. The
 * search box sends its text to whichever adapter matches pageType, and tapping a row opens
 * ActivityPostComment for that row's id.
 */
package com.prisanex.ayush.views.doctorslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NetworkChecker;
import app.core.MainActivity;
import app.databinding.QuestionsListBinding;
import app.expert.view.QuestionAdapter;
import app.expert.view.QuestionsViewModel;
import app.expert.view.UnresolvedQuestionsAdapter;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.doctor_unresoved.AskExpertResponseReply;
import com.prisanex.ayush.network.response.doctor_unresoved.QuestionCounDataResponse;
import com.prisanex.ayush.network.response.doctor_unresoved.QuestionDataResponse;
import com.prisanex.ayush.network.response.doctor_unresoved.UnresolvedDataResponse;
import com.prisanex.ayush.network.response.doctor_unresoved.UnresolvedQuestionResponse;
import com.prisanex.ayush.views.askexpert.ActivityPostComment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ActivityUnresolvedQuestions extends MainActivity implements UnresolvedQuestionsAdapter.OnItemClickListener, QuestionAdapter.QuestionSelectListener {

    /**
     * Adapter for pageType "1". The unresolved-questions callback replaces it, and the search
     * watcher reads it, so it stays null until that callback has run.
     */
    private UnresolvedQuestionsAdapter questionsAdapter;
    /**
     * Adapter for pageType "2". It is replaced only when the ask-expert callback receives at least
     * one row.
     */
    private QuestionAdapter askExpertAdapter;
    private QuestionsListBinding binding;
    private QuestionsViewModel viewModel;
    /**
     * Rows of the unresolved list. Each callback appends to this same list and passes it to the
     * new adapter, so rows added by earlier callbacks are still there.
     */
    private List<UnresolvedDataResponse> unresolvedData = new ArrayList<>();
    private List<QuestionDataResponse> askExpertData = new ArrayList<>();
    // "1" lists unresolved questions, "2" lists ask-expert replies
    private String pageType;

    /**
     * Needs viewModel and binding to have been set in onCreate first. If either is still null, an
     * uninitialized-property exception is thrown instead of fetching.
     */
    private final void loadUnresolvedQuestions() {
        QuestionsViewModel questionsViewModel2 = this.viewModel;
        if (questionsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Callback object of arity one that the view model invokes with the response. invoke casts
        // its argument to UnresolvedQuestionResponse, and returning Unit satisfies the Kotlin
        // function type.
        final class UnresolvedQuestionsCallback extends Lambda implements Function1 {
            UnresolvedQuestionsCallback() {
                super(1);
            }

            public final void onQuestionsLoaded(UnresolvedQuestionResponse list) {
                ActivityUnresolvedQuestions activityUnresolvedQuestions = ActivityUnresolvedQuestions.this;
                String string = ActivityUnresolvedQuestions.this.getString(R.string.str_total_reply_count);
                Intrinsics.checkNotNullParameter(list, "list");
                Integer questions_count = list.getQuestions_count();
                QuestionsListBinding questionsListBinding = activityUnresolvedQuestions.binding;
                if (questionsListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // stringPlus joins the resource string and the count with no separator. For
                // example, a count of 4 yields the label text immediately followed by 4.
                questionsListBinding.countText.setText(Intrinsics.stringPlus(string, questions_count));
                QuestionCounDataResponse questions = list.getQuestions();
                // Rows are appended only when questions and its data are both non-null and the
                // data has at least one entry. A null questions object skips the append rather
                // than throwing.
                if ((questions == null ? null : questions.getData()) != null && list.getQuestions().getData().size() > 0) {
                    activityUnresolvedQuestions.unresolvedData.addAll(list.getQuestions().getData());
                }
                // A fresh adapter is built and set on every callback, even when nothing was
                // appended, so the RecyclerView always reflects the current contents of
                // unresolvedData.
                activityUnresolvedQuestions.questionsAdapter = new UnresolvedQuestionsAdapter(activityUnresolvedQuestions.unresolvedData, activityUnresolvedQuestions);
                QuestionsListBinding questionsListBinding2 = activityUnresolvedQuestions.binding;
                if (questionsListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = questionsListBinding2.questionsList;
                recyclerView.setAdapter(activityUnresolvedQuestions.questionsAdapter);
                // With zero rows there is nothing to filter, so the search box is removed from the
                // layout.
                if (ActivityUnresolvedQuestions.this.unresolvedData.size() == 0) {
                    QuestionsListBinding questionsListBinding3 = ActivityUnresolvedQuestions.this.binding;
                    if (questionsListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    questionsListBinding3.searchInput.setVisibility(View.GONE);
                }
            }

            @Override
            public Object invoke(Object p1) {
                onQuestionsLoaded((UnresolvedQuestionResponse) p1);
                return Unit.INSTANCE;
            }
        }
        // The fetch is started before the status observer is attached. LiveData hands its latest
        // value to a newly attached observer once the activity is started, so a loading state set
        // by the fetch still reaches the progress indicator.
        questionsViewModel2.fetchUnresolvedQuestions(new UnresolvedQuestionsCallback());
        QuestionsViewModel questionsViewModel3 = this.viewModel;
        if (questionsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ActivityUnresolvedQuestions activityUnresolvedQuestions = this;
        questionsViewModel3.getLoaderStatus().observe(activityUnresolvedQuestions, status -> observeUnresolvedStatus(activityUnresolvedQuestions, status));
    }

    /**
     * Shows the progress indicator while the status reports loading and hides it for any other
     * status. Because observe is given the activity as lifecycle owner, updates stop when the
     * activity is destroyed.
     */
    private static final void observeUnresolvedStatus(ActivityUnresolvedQuestions activityUnresolvedQuestions, LoaderStatus loaderStatus) {
        Intrinsics.checkNotNullParameter(activityUnresolvedQuestions, "this$0");
        if (loaderStatus.getLoading()) {
            activityUnresolvedQuestions.showProgress();
        } else {
            activityUnresolvedQuestions.hideProgress();
        }
    }

    /**
     * Same flow as loadUnresolvedQuestions, but for pageType "2". Here the adapter is only built
     * when rows arrive, and the count shown is new_replies_count.
     */
    private final void loadAskExpertReplies() {
        QuestionsViewModel questionsViewModel2 = this.viewModel;
        if (questionsViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final class AskExpertRepliesCallback extends Lambda implements Function1 {
            AskExpertRepliesCallback() {
                super(1);
            }

            public final void onAskExpertLoaded(AskExpertResponseReply list) {
                ActivityUnresolvedQuestions activityUnresolvedQuestions = ActivityUnresolvedQuestions.this;
                // data is read from questions before the emptiness check below, so this path
                // expects the response to carry a questions object.
                List<QuestionDataResponse> data = list.getQuestions().getData();
                String string = ActivityUnresolvedQuestions.this.getString(R.string.str_total_question_count);
                Intrinsics.checkNotNullParameter(list, "list");
                Integer new_replies_count = list.getNew_replies_count();
                QuestionsListBinding questionsListBinding = activityUnresolvedQuestions.binding;
                if (questionsListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                questionsListBinding.countText.setText(Intrinsics.stringPlus(string, new_replies_count));
                // With at least one row, the rows are appended to askExpertData and a new adapter
                // is set, and the method returns early. An empty or null list leaves any earlier
                // adapter in place and only hides the search box.
                if (list.getQuestions().getData() != null && list.getQuestions().getData().size() > 0) {
                    activityUnresolvedQuestions.askExpertData.addAll(data);
                    activityUnresolvedQuestions.askExpertAdapter = new QuestionAdapter(activityUnresolvedQuestions.askExpertData, activityUnresolvedQuestions);
                    QuestionsListBinding questionsListBinding2 = activityUnresolvedQuestions.binding;
                    if (questionsListBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = questionsListBinding2.questionsList;
                    recyclerView.setAdapter(activityUnresolvedQuestions.askExpertAdapter);
                    return;
                }
                QuestionsListBinding questionsListBinding3 = ActivityUnresolvedQuestions.this.binding;
                if (questionsListBinding3 != null) {
                    questionsListBinding3.searchInput.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }

            @Override
            public Object invoke(Object p1) {
                onAskExpertLoaded((AskExpertResponseReply) p1);
                return Unit.INSTANCE;
            }
        }
        // fetchAssignedQuestions supplies the AskExpertResponseReply to the callback. The loader
        // status observer is attached afterwards, as in the unresolved path.
        questionsViewModel2.fetchAssignedQuestions(new AskExpertRepliesCallback());
        QuestionsViewModel questionsViewModel3 = this.viewModel;
        if (questionsViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ActivityUnresolvedQuestions activityUnresolvedQuestions = this;
        questionsViewModel3.getLoaderStatus().observe(activityUnresolvedQuestions, status -> observeAskExpertStatus(activityUnresolvedQuestions, status));
    }

    /**
     * Same show/hide rule as observeUnresolvedStatus; this one is attached by
     * loadAskExpertReplies.
     */
    private static final void observeAskExpertStatus(ActivityUnresolvedQuestions activityUnresolvedQuestions, LoaderStatus loaderStatus) {
        Intrinsics.checkNotNullParameter(activityUnresolvedQuestions, "this$0");
        if (loaderStatus.getLoading()) {
            activityUnresolvedQuestions.showProgress();
        } else {
            activityUnresolvedQuestions.hideProgress();
        }
    }

    /**
     * The back arrow goes through onBackPressed, so any back handling in MainActivity applies here
     * as well.
     */
    private static final void onBackClick(ActivityUnresolvedQuestions activityUnresolvedQuestions, View view) {
        Intrinsics.checkNotNullParameter(activityUnresolvedQuestions, "this$0");
        activityUnresolvedQuestions.onBackPressed();
    }

    /**
     * Opens ActivityPostComment for an unresolved row. It passes the row id under "itemId", the
     * expert type code under the key ActivityPostComment provides, and "reply" set to 7.
     */
    @Override
    public void onItemClick(UnresolvedDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = new Intent(this, ActivityPostComment.class);
        intent.putExtra("itemId", data.getId());
        intent.putExtra(ActivityPostComment.Companion.getUserTypeKey(), ActivityPostComment.Companion.getExpertTypeCode());
        intent.putExtra("reply", 7);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and the result is cast to QuestionsListBinding, which
        // exposes countText, questionsList, searchInput and backButton.
        ViewDataBinding i = DataBindingUtil.setContentView(this, R.layout.activity_unresolved_questions);
        Intrinsics.checkNotNullExpressionValue(i, "setContentView(this, R.layout.activity_unresolved_questions)");
        binding = (QuestionsListBinding) i;
        // ViewModelProvider scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        ViewModel a = new ViewModelProvider(this).get(QuestionsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a, "ViewModelProvider(this).get(QuestionsViewModel::class.java)");
        viewModel = (QuestionsViewModel) a;

        // Without this extra, pageType stays null. Then neither loader runs and the search watcher
        // ignores all input.
        if (getIntent().hasExtra("pageType")) {
            pageType = getIntent().getStringExtra("pageType");
        }
        QuestionsListBinding questionsListBinding = binding;
        if (questionsListBinding != null) {
            // A vertical, non-reversed list. Nested scrolling is disabled, and
            // setHasFixedSize(false) lets the RecyclerView size follow its content.
            questionsListBinding.questionsList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            questionsListBinding.questionsList.setNestedScrollingEnabled(false);
            questionsListBinding.questionsList.setHasFixedSize(false);
            questionsListBinding.backButton.setOnClickListener(view -> onBackClick(this, view));
            questionsListBinding.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    Filter filter;
                    String s2 = pageType;
                    // StringsKt.equals accepts a null pageType and returns false for it. With
                    // ignoreCase false, the comparison is exact.
                    if (StringsKt.equals(s2, "1", false)) {
                        UnresolvedQuestionsAdapter qa = questionsAdapter;
                        filter = qa != null ? qa.getFilter() : null;
                    } else if (StringsKt.equals(pageType, "2", false)) {
                        QuestionAdapter qa = askExpertAdapter;
                        filter = qa != null ? qa.getFilter() : null;
                    } else {
                        return;
                    }
                    // Typing before the active page's adapter exists filters nothing.
                    if (filter == null) return;
                    // Filter.filter runs the matching on a worker thread and publishes results
                    // back to the adapter on the main thread, so each keystroke queues a new
                    // filtering pass.
                    filter.filter(String.valueOf(s));
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Connectivity is checked once here. When offline, the no-internet message is shown
        // anchored on the list, and the method returns before any fetch.
        Boolean isConnected = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(isConnected);
        if (!isConnected) {
            NetworkChecker checker = new NetworkChecker();
            String noInternet = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(noInternet, "getString(R.string.no_internet_connection)");
            QuestionsListBinding questionsListBinding2 = binding;
            if (questionsListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView view = questionsListBinding2.questionsList;
            Intrinsics.checkNotNullExpressionValue(view, "binding.questionsList");
            checker.showMessage(noInternet, view);
            return;
        }
        // Exactly one loader runs, matching the pageType the search watcher uses. Any other value
        // leaves the list empty.
        if (StringsKt.equals(pageType, "1", false)) {
            loadUnresolvedQuestions();
        } else if (StringsKt.equals(pageType, "2", false)) {
            loadAskExpertReplies();
        }

    }

    /**
     * Opens ActivityPostComment for an ask-expert row with the same extras onItemClick sends: the
     * expert type code, "reply" 7, and the row id under "itemId".
     */
    @Override
    public void onQuestionSelected(QuestionDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = new Intent(this, ActivityPostComment.class);
        intent.putExtra(ActivityPostComment.Companion.getUserTypeKey(), ActivityPostComment.Companion.getExpertTypeCode());
        intent.putExtra("reply", 7);
        intent.putExtra("itemId", data.getId());
        startActivity(intent);
    }
}
