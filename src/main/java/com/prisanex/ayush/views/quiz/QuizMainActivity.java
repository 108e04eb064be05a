/*
 * Quiz screen that reloads quiz data under a progress indicator each time it resumes, wires the
 * header clicks and hands out a click binder for participation items. Registration runs from a
 * title click to the rules dialog, then to an age-group bottom sheet, then to submitRegistration.
 * The chosen category and the sheet are kept in fields so the network callback can send the
 * category and dismiss the sheet. Item clicks either reload data, open the question screen while
 * the quiz end time is still ahead, or show the stored result. binding and viewModel are assigned
 * in onCreate, and the methods that read them throw if onCreate has not run.
 */
package com.prisanex.ayush.views.quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.UiExtensionsKt;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRules;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipateResponse;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation;

import app.quiz.QuizViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.MainActivity;

import app.databinding.QuizMainBindingBase;

import app.ui3.ViewBinder;

import app.disclaimer.VideoOptionsDialog;


import io.reactivex.android.schedulers.AndroidSchedulers;



import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;


import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public final class QuizMainActivity extends MainActivity {

    /**
     * Created eagerly; the nested class has no members besides its constructors.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Age-group key sent with registration: "junior" or "senior" once a card is tapped, null
     * before that. Nothing resets it, so a choice outlives the sheet it was made in.
     */
    private String category;
    /**
     * Latest registration sheet. Each confirm in the rules dialog replaces it, and the success
     * path of submitRegistration dismisses whatever sheet is stored here.
     */
    private BottomSheetDialog bottomSheet;

    /**
     * Assigned once in onCreate; every read below checks it and throws if it is still unset.
     */
    private QuizMainBindingBase binding;

    /**
     * Assigned once in onCreate from a ViewModelProvider scoped to this activity.
     */
    private QuizViewModel viewModel;

    /**
     * Shows progress first and hands loadData a callback that hides it. Progress therefore stays
     * visible until the view model invokes that callback.
     */
    private void loadQuizData() {
        this.showProgress();
        QuizViewModel quizViewModel = this.viewModel;
        // The Intrinsics helper always throws here; the following throw null only ends the branch
        // for Java's reachability rules.
        if (quizViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        quizViewModel.loadData(() -> {
            QuizMainActivity.this.hideProgress();
            return Unit.INSTANCE;
        });
    }

    /**
     * Back-arrow handler: defers to the activity's normal back handling.
     */
    private static final void onBackClicked(QuizMainActivity quizMainActivity, View view) {
        Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");
        quizMainActivity.onBackPressed();
    }

    /**
     * Title-text handler and the start of the registration flow. It opens the rules dialog only
     * while registration is active.
     */
    private static final void showRegistrationDialog(QuizMainActivity quizMainActivity, View view) {
        Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");

        QuizViewModel quizViewModel = quizMainActivity.viewModel;
        if (quizViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Compares against TRUE, so a null value (data not loaded yet) counts as inactive and
        // shows the snackbar.
        if (!Intrinsics.areEqual(quizViewModel.getRegistrationActive().getValue(), Boolean.TRUE)) {
            UiExtensionsKt.showSnackbar(quizMainActivity, "Quiz Registration is not active at the moment");
            return;
        }

        quizViewModel = quizMainActivity.viewModel;
        if (quizViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Rules are null until loaded; both URLs then reach the dialog as null.
        MiroViaRules rules = quizViewModel.getRules().getValue();
        final String imageUrl = rules == null ? null : rules.getQuiz_rules_img();

        quizViewModel = quizMainActivity.viewModel;
        if (quizViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        MiroViaRules rules2 = quizViewModel.getRules().getValue();
        final String videoUrl = rules2 == null ? null : rules2.getQuiz_rules_video();

        // The lambda is given to VideoOptionsDialog. When that dialog invokes it, a new age-group
        // bottom sheet is built, wired and shown. The lambda then returns Unit.
        new VideoOptionsDialog(
                quizMainActivity,
                imageUrl,
                videoUrl,
                (Dialog dialog) -> {
                    Intrinsics.checkNotNullParameter(dialog, "dialog");

                    // A new sheet replaces any earlier one in the field, so only the latest sheet
                    // can be dismissed after a successful registration.
                    QuizMainActivity.setBottomSheet(quizMainActivity,
                            new BottomSheetDialog(quizMainActivity, R.style.DPCustomBottomSheetDialogTheme));
                    BottomSheetDialog bottomSheetDialog = QuizMainActivity.getBottomSheet(quizMainActivity);
                    if (bottomSheetDialog != null) {
                        // The views below are looked up in this layout. The casts and listeners
                        // assume ivKids, ivYoung, btnSubmit and btnCancel exist in it.
                        bottomSheetDialog.setContentView(R.layout.bottomsheet_participate_quiz);

                        ((ImageView) bottomSheetDialog.findViewById(R.id.ivKids)).setOnClickListener(
                                view1 -> {
                                    Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");
                                    Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");

                                    // Kids card: the category becomes "junior", the kids views are
                                    // highlighted and the young views dimmed, so only one card
                                    // looks selected.
                                    QuizMainActivity.setCategory(quizMainActivity, "junior");
                                    ImageView ivKids = bottomSheetDialog.findViewById(R.id.ivKids);
                                    Intrinsics.checkNotNullExpressionValue(ivKids, "ivKids");
                                    TextView tvKids = bottomSheetDialog.findViewById(R.id.tvKids);
                                    Intrinsics.checkNotNullExpressionValue(tvKids, "tvKids");
                                    TextView txtKids = bottomSheetDialog.findViewById(R.id.txtKids);
                                    Intrinsics.checkNotNullExpressionValue(txtKids, "txtKids");
                                    quizMainActivity.selectAgeGroup(ivKids, tvKids, txtKids);

                                    ImageView ivYoung = bottomSheetDialog.findViewById(R.id.ivYoung);
                                    Intrinsics.checkNotNullExpressionValue(ivYoung, "ivYoung");
                                    TextView tvYoung = bottomSheetDialog.findViewById(R.id.tvYoung);
                                    Intrinsics.checkNotNullExpressionValue(tvYoung, "tvYoung");
                                    TextView txtYoung = bottomSheetDialog.findViewById(R.id.txtYoung);
                                    Intrinsics.checkNotNullExpressionValue(txtYoung, "txtYoung");
                                    quizMainActivity.deselectAgeGroup(ivYoung, tvYoung, txtYoung);
                                }
                        );

                        ((ImageView) bottomSheetDialog.findViewById(R.id.ivYoung)).setOnClickListener(
                                view1 -> {
                                    Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");
                                    Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");

                                    // Mirror of the kids card: the category becomes "senior", the
                                    // young views are highlighted and the kids views dimmed.
                                    QuizMainActivity.setCategory(quizMainActivity, "senior");
                                    ImageView ivYoung2 = bottomSheetDialog.findViewById(R.id.ivYoung);
                                    Intrinsics.checkNotNullExpressionValue(ivYoung2, "ivYoung");
                                    TextView tvYoung2 = bottomSheetDialog.findViewById(R.id.tvYoung);
                                    Intrinsics.checkNotNullExpressionValue(tvYoung2, "tvYoung");
                                    TextView txtYoung2 = bottomSheetDialog.findViewById(R.id.txtYoung);
                                    Intrinsics.checkNotNullExpressionValue(txtYoung2, "txtYoung");
                                    quizMainActivity.selectAgeGroup(ivYoung2, tvYoung2, txtYoung2);

                                    ImageView ivKids2 = bottomSheetDialog.findViewById(R.id.ivKids);
                                    Intrinsics.checkNotNullExpressionValue(ivKids2, "ivKids");
                                    TextView tvKids2 = bottomSheetDialog.findViewById(R.id.tvKids);
                                    Intrinsics.checkNotNullExpressionValue(tvKids2, "tvKids");
                                    TextView txtKids2 = bottomSheetDialog.findViewById(R.id.txtKids);
                                    Intrinsics.checkNotNullExpressionValue(txtKids2, "txtKids");
                                    quizMainActivity.deselectAgeGroup(ivKids2, tvKids2, txtKids2);
                                }
                        );

                        ((TextView) bottomSheetDialog.findViewById(R.id.btnSubmit)).setOnClickListener(
                                view1 -> {
                                    Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");
                                    Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");

                                    // Example: the sheet is opened and no card is tapped, so the
                                    // category is null and a toast appears. After tapping the kids
                                    // card the category is "junior" and registration is sent.
                                    // Because the field is never cleared, a card picked in an
                                    // earlier sheet also passes this check.
                                    if (QuizMainActivity.getCategory(quizMainActivity) == null ||
                                            QuizMainActivity.getCategory(quizMainActivity).length() == 0) {
                                        Toast.makeText(
                                                bottomSheetDialog.getContext(),
                                                "please select category.",
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    } else {
                                        // The sheet stays open during the request; only the
                                        // success callback dismisses it.
                                        QuizMainActivity.registerParticipant(quizMainActivity);
                                    }
                                }
                        );

                        ((TextView) bottomSheetDialog.findViewById(R.id.btnCancel)).setOnClickListener(
                                view1 -> {
                                    // Closes only this sheet. Any category already picked stays in
                                    // the field.
                                    Intrinsics.checkNotNullParameter(bottomSheetDialog, "$this_apply");
                                    bottomSheetDialog.dismiss();
                                }
                        );

                        bottomSheetDialog.show();
                    }

                    return Unit.INSTANCE;
                }
        ).show();
    }

    /**
     * Dispatches on the clicked view inside a participation item; the item may be null.
     */
    private static final void onParticipateClick(QuizMainActivity quizMainActivity, View view, YogaQuizParticipation yogaQuizParticipation) {
        try {
            Intrinsics.checkNotNullParameter(quizMainActivity, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");

            // Checked by type before any id, so a click on any CountdownView, whatever its id,
            // only reloads quiz data.
            if (view instanceof CountdownView) {
                quizMainActivity.loadQuizData();
            } else if (view.getId() == R.id.btnStart) {
                QuizViewModel quizViewModel = quizMainActivity.viewModel;
                if (quizViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // Only TRUE blocks the start. A null or FALSE value goes on to the end-time check.
                Boolean value = quizViewModel.getHasAttempted().getValue();
                if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                    UiExtensionsKt.showSnackbar(quizMainActivity, "You have already attempted the quiz");
                } else {
                    // The end time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time
                    // zone, and the two instants are compared in epoch milliseconds.
                    Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(yogaQuizParticipation == null ? null : yogaQuizParticipation.getEndTime());
                    Date time = Calendar.getInstance().getTime();

                    // Example: the end time is 10:00:00 and it is now 09:59:30. The question
                    // screen opens with the end time in milliseconds and the quiz id. At 10:00:00
                    // or later, the else branch runs instead.
                    if (time.getTime() < parse.getTime()) {
                        Intent intent = new Intent(quizMainActivity, ActivityQuizQuestions.class);
                        intent.putExtra("endTime", parse.getTime());
                        QuizViewModel quizViewModel2 = quizMainActivity.viewModel;
                        if (quizViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        intent.putExtra("quizId", yogaQuizParticipation.getId());
                        quizMainActivity.startActivity(intent);
                    } else {

                        QuizMainBindingBase quizMainBindingBase = quizMainActivity.binding;
                        if (quizMainBindingBase == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // Redraws the existing rows so their state reflects the ended quiz; no new
                        // data is fetched here.
                        RecyclerView.Adapter adapter = quizMainBindingBase.participantList.getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        UiExtensionsKt.showSnackbar(quizMainActivity, "Quiz time has ended");
                    }
                }
            } else if (view.getId() == R.id.btnQuizEnded) {
                QuizViewModel quizViewModel = quizMainActivity.viewModel;
                if (quizViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // A null result means none is loaded, and the snackbar below shows. Example: a
                // value of 37 shows "You obtained 37 marks out of 50"; the 50 is fixed text.
                Integer value2 = quizViewModel.getResult().getValue();
                AlertDialog dialog = null;
                if (value2 != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(quizMainActivity);
                    builder.setTitle("Quiz Result");
                    builder.setMessage("You obtained " + value2.intValue() + " marks out of 50");
                    dialog = builder.show();
                }
                // The dialog stays null only when no result value was present.
                if (dialog == null) {
                    UiExtensionsKt.showSnackbar(quizMainActivity, "No result found");
                }
            }
        } catch (Throwable thrown) {
            // The checked ParseException from the end-time parse, like any unchecked exception,
            // leaves through rethrow unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the stored category through the authenticated service. The request runs on the io
     * scheduler and the callbacks on the main thread, so they can touch views.
     */
    private final void submitRegistration() {
        WebService.Companion.createWithAuth()
                .registerForQuiz(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseCallbackObserver<YogaQuizParticipateResponse>() {
                            @Override
                            public void onPass(YogaQuizParticipateResponse response) {
                                String message;
                                QuizMainActivity.this.hideProgress();
                                // A null response or a null message gives an empty snackbar text.
                                if (response == null ||
                                        (message = response.getMessage()) == null) {
                                    message = "";
                                }
                                UiExtensionsKt.showSnackbar(QuizMainActivity.this, message);
                                // Dismisses the sheet stored in the field, which is the one the
                                // registration was submitted from unless another was built since.
                                AppCompatDialog bottomSheetDialog = QuizMainActivity.getBottomSheet(QuizMainActivity.this);
                                if (bottomSheetDialog != null) {
                                    bottomSheetDialog.dismiss();
                                }
                                // Reloads quiz data so the screen reflects the new registration.
                                refreshData(QuizMainActivity.this);
                            }

                            @Override
                            public void onFail(Throwable e, Map<String, ? extends Object> errorParams) {
                                Intrinsics.checkNotNullParameter(e, "e");

                                // Takes the first key present, in a fixed order from title to
                                // video_url. Example: a map with district and category yields
                                // "district", because district is checked first. With a null map,
                                // or none of the seven keys present, the result is null and the
                                // snackbar text is empty.
                                String errorKey =
                                        Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("title"), true) ? "title" :
                                                Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("name_of_participant"), true) ? "name_of_participant" :
                                                        Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("participant_image_url"), true) ? "participant_image_url" :
                                                                Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("district"), true) ? "district" :
                                                                        Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("category"), true) ? "category" :
                                                                                Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("age_group"), true) ? "age_group" :
                                                                                        Intrinsics.areEqual(errorParams == null ? null : errorParams.containsKey("video_url"), true) ? "video_url" : null;
                                // parseUiError extracts the message stored under the chosen key.
                                String errorMessage = errorKey == null ? null : NetworkUtilsKt.parseUiError(errorParams, errorKey);

                                QuizMainActivity.this.hideProgress();
                                UiExtensionsKt.showSnackbar(QuizMainActivity.this,
                                        errorMessage != null ? errorMessage : "");
                            }
                        }
                );
    }

    /**
     * No setup here; views and the view model are created in onCreate.
     */
    public QuizMainActivity() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Selected look: dp_blue in both colour slots with 0.9f and 0, a white icon tint and primary
     * text colour on both labels. deselectAgeGroup undoes it.
     */
    public final void selectAgeGroup(ImageView imageView, TextView textView, TextView textView1) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(textView1, "textView1");
        UiExtensionsKt.setBackgroundStyle(
                imageView,
                UiExtensionsKt.getColor(this, R.color.dp_blue),
                UiExtensionsKt.getColor(this, R.color.dp_blue),
                0.9f,
                0
        );
        UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, R.color.db4_white));
        textView.setTextColor(UiExtensionsKt.getColor(this, R.color.dp_textColorPrimary));
        textView1.setTextColor(UiExtensionsKt.getColor(this, R.color.dp_textColorPrimary));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the layout through data binding. The cast assumes the binding generated for
        // activity_quiz_main is a QuizMainBindingBase.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_quiz_main
        );
        Intrinsics.checkNotNullExpressionValue(
                viewDataBinding,
                "setContentView(this, R.layout.activity_quiz_main)"
        );
        this.binding = (QuizMainBindingBase) viewDataBinding;

        // The provider is scoped to this activity, so the same view model is returned across
        // configuration changes.
        QuizViewModel quizViewModel =
                new androidx.lifecycle.ViewModelProvider(this).get(QuizViewModel.class);
        Intrinsics.checkNotNullExpressionValue(
                quizViewModel,
                "ViewModelProvider(this).get(ViewModelQuiz::class.java)"
        );
        this.viewModel = quizViewModel;

        QuizMainBindingBase quizMainBindingBase = this.binding;
        if (quizMainBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (quizViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Exposes the view model and the activity to the layout's binding expressions.
        quizMainBindingBase.setViewModel(quizViewModel);

        QuizMainBindingBase quizMainBindingBase2 = this.binding;
        if (quizMainBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        quizMainBindingBase2.setActivity(this);

        QuizViewModel quizViewModel2 = this.viewModel;
        if (quizViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Gives the view model the shared no-op callback.
        quizViewModel2.setEmptyAction(EmptyAction.INSTANCE);
        QuizMainBindingBase quizMainBindingBase3 = this.binding;
        if (quizMainBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Back arrow goes back; title text opens the registration flow.
        quizMainBindingBase3.backImage.setOnClickListener(
                view -> onBackClicked(QuizMainActivity.this, view)
        );
        quizMainBindingBase3.titleText.setOnClickListener(
                view -> showRegistrationDialog(QuizMainActivity.this, view)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the question screen, so the attempted
        // flag and result are fetched again.
        loadQuizData();
    }

    /**
     * Dimmed look: grey fill with Theme3_view_color and 0.4f, using the four-argument form of
     * setBackgroundStyle. The icon and both labels take secondary colours.
     */
    public final void deselectAgeGroup(ImageView imageView, TextView textView, TextView textView1) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(textView1, "textView1");
        UiExtensionsKt.setBackgroundStyle(
                imageView,
                UiExtensionsKt.getColor(this, R.color.md_grey_50),
                UiExtensionsKt.getColor(this, R.color.Theme3_view_color),
                0.4f
        );
        UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, R.color.dp_icon_color));
        textView.setTextColor(UiExtensionsKt.getColor(this, R.color.t12_textColorSecondary));
        textView1.setTextColor(UiExtensionsKt.getColor(this, R.color.t12_textColorSecondary));
    }

    /**
     * Static accessors below give lambdas and the anonymous observer access to private members and
     * state.
     */
    public static final void refreshData(QuizMainActivity quizMainActivity) {
        quizMainActivity.loadQuizData();
    }

    public static final BottomSheetDialog getBottomSheet(QuizMainActivity quizMainActivity) {
        return quizMainActivity.bottomSheet;
    }

    public static final String getCategory(QuizMainActivity quizMainActivity) {
        return quizMainActivity.category;
    }

    public static final void registerParticipant(QuizMainActivity quizMainActivity) {
        quizMainActivity.submitRegistration();
    }

    public static final void setBottomSheet(QuizMainActivity quizMainActivity, BottomSheetDialog bottomSheetDialog) {
        quizMainActivity.bottomSheet = bottomSheetDialog;
    }

    public static final void setCategory(QuizMainActivity quizMainActivity, String str) {
        quizMainActivity.category = str;
    }

    /**
     * Each call returns a new binder that forwards the clicked view and its item to
     * onParticipateClick.
     */
    public final ViewBinder<YogaQuizParticipation> getClickListener() {
        final QuizMainActivity quizMainActivity = this;
        return (view, yogaQuizParticipation) ->
                onParticipateClick(
                        quizMainActivity,
                        view,
                        yogaQuizParticipation
                );
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
