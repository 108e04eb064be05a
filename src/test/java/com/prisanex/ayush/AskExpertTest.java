/*
 * Drives the expert question screens through Robolectric. Each test signs in and opens a screen
 * with the same clicks or intent extras the app uses. It then checks what the views show and what
 * the backend now returns. Static helpers lay out a RecyclerView so one row can be reached, read
 * data-binding views through the activity's private binding field by reflection, and search a view
 * tree for exact text. Server state is read back through ApiClient or a plain OkHttp call, so each
 * assertion confirms that a click reached the backend and did not only change the screen. The
 * tests rely on the seeded data, which holds two questions.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.AuthViewModel;
import app.core.UserSession;
import com.prisanex.ayush.model.Questions;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.views.askexpert.ActivityAllComments;
import com.prisanex.ayush.views.askexpert.ActivityPostComment;
import com.prisanex.ayush.views.askexpert.AskOurExpertActivity;
import com.prisanex.ayush.views.askexpert.AskQuestionActivity;
import com.prisanex.ayush.views.askexpert.QuestionDetailActivity;
import com.prisanex.ayush.views.telekavach.AyushKavachActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ask an expert, a new question and the question thread, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AskExpertTest extends AppTestBase {

    /** Lays the list out and returns the row view at the position. */
    static View row(RecyclerView rv, int position) {
        // Measures at a fixed 720 by 4000 pixel size so the RecyclerView binds its rows. Without a
        // layout pass, findViewHolderForAdapterPosition returns null. A row beyond the bound area
        // also gives null, and the next line then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of a data-binding layout (bound views carry no id), by its field in the activity's binding. */
    static <V extends View> V bound(android.app.Activity activity, String name) {
        try {
            // getDeclaredField looks only at the concrete activity class. An activity that
            // inherits its binding field from a superclass fails here with an AssertionError.
            java.lang.reflect.Field f = activity.getClass().getDeclaredField("binding");
            f.setAccessible(true);
            Object binding = f.get(activity);
            // Generated bindings expose their views as public fields, so getField is enough. The
            // cast is unchecked, so a wrong V shows up as a ClassCastException at the caller, not
            // here.
            @SuppressWarnings("unchecked") V v = (V) binding.getClass().getField(name).get(binding);
            return v;
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    /** Whether a TextView under the view shows the text (rows of data-binding layouts carry no ids). */
    static boolean shows(View v, String text) {
        // Depth-first search that returns true at the first TextView whose whole text equals the
        // argument. A partial match does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }


    /** Signs in as the seeded doctor Dr. Vikram Nair (id 2), as VerifyOtpActivity keeps the session. */
    static void signInAsDoctor(AppTestBase test) {
        // Asking for an OTP first makes the backend issue one, which test.lastOtp() then supplies
        // to the login call on the next line, so this order is required.
        WebService.Companion.create().loginMobileOnly(9000000002L).blockingFirst();
        new AuthViewModel().saveSession(WebService.Companion.create().loginMobile(9000000002L, "test", test.lastOtp(), "").blockingFirst());
        // The logged-in flag is set on its own, after the session from the OTP login has been
        // saved.
        UserSession.INSTANCE.setLoggedIn(true);
    }

    /** The Ayush Kavach menu's first entry, as the dashboard menu opens it. */
    static AskOurExpertActivity openAskOurExpert() {
        AyushKavachActivity menu = launch(AyushKavachActivity.class, null);
        // Row 0 is clicked so the list screen is reached by its real entry path from the menu.
        row(menu.findViewById(R.id.rvAyushKavach), 0).performClick();
        AskOurExpertActivity ask = next(menu, AskOurExpertActivity.class);
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        // Waits for the first page to load, so callers can index rows at once.
        waitFor(() -> count(list) > 0);
        return ask;
    }

    /**
     * Reads the questions for the currentUserStat filter with the given search text and the
     * -latest ordering straight from the API, so tests can confirm what a form actually posted.
     */
    private static List<Questions> myQuestions(String search) {
        try {
            return app.core.ApiClient.getInstance().getNetworkClient().getProfileAskExperts("1", "10", "currentUserStat", search, "-latest").execute().body().getQuestionsData();
        } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    /**
     * Fetches one question's current counts from the backend, so vote checks test the server and
     * not only the row.
     */
    private Questions question(int id) throws Exception {
        return app.core.ApiClient.getInstance().getNetworkClient().getQuestionDetails(id).execute().body().getQuestionsData();
    }

    @Test public void questionListVotesCopyAndThread() throws Exception {
        signIn();
        AskOurExpertActivity ask = openAskOurExpert();
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        // The seeded list holds two questions, and the donut shows that total as its text.
        assertEquals(2, count(list));
        assertEquals("2", ((com.prisanex.ayush.custom_views.bottomnavigation.DonutProgress) ask.findViewById(R.id.donutProgress)).getText());
        View first = row(list, 0);
        assertEquals("Is turmeric safe daily?", text(first, R.id.tvQuestion));
        snap(ask, "ask-our-expert");

        // A like on question 1 raises it from 0 to 1, first on the row and then on the server.
        first.findViewById(R.id.ivLike).performClick();
        waitFor(() -> text(row(list, 0), R.id.tvLikesCount).equals("1"));
        assertEquals(1, (int) question(1).getLikesCount());
        // A dislike after a like swaps the vote: dislikes go to 1 and likes drop back to 0.
        row(list, 0).findViewById(R.id.ivDislike).performClick();
        waitFor(() -> text(row(list, 0), R.id.tvDislikesCount).equals("1"));
        assertEquals("0", text(row(list, 0), R.id.tvLikesCount));
        row(list, 0).findViewById(R.id.ivDislike).performClick();      // a second dislike takes the vote back
        waitFor(() -> text(row(list, 0), R.id.tvDislikesCount).equals("0"));
        assertEquals(0, (int) question(1).getDislikesCount());
        // loading is the activity's private paging guard. It has to be false again after a vote,
        // or the list could not fetch a further page.
        java.lang.reflect.Field loading = AskOurExpertActivity.class.getDeclaredField("loading");
        loading.setAccessible(true);
        assertFalse("paging stays open after a vote", loading.getBoolean(ask));
        // A vote lowers the other count only when it replaces a vote the other way: the second question has 1 like.
        row(list, 1).findViewById(R.id.ivDislike).performClick();
        waitFor(() -> text(row(list, 1), R.id.tvDislikesCount).equals("1"));
        assertEquals("1", text(row(list, 1), R.id.tvLikesCount));

        // The copy button puts the question text on the clipboard as the first item of the primary
        // clip.
        row(list, 0).findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ask.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Is turmeric safe daily?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Back on the screen with the last page already loaded, page 1 replaces the rows.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(ask);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(ask);
        settle();
        // Still two rows, not four, because the reload from page 1 replaces the rows instead of
        // appending.
        assertEquals(2, count(list));

        // The comment button opens the thread for question 1, and its statusText fills with the
        // title once the thread has loaded.
        row(list, 0).findViewById(R.id.layoutComment).performClick();
        ActivityPostComment thread = next(ask, ActivityPostComment.class);
        waitFor(() -> ((TextView) bound(thread, "statusText")).getText().toString().equals("Is turmeric safe daily?"));
    }

    @Test public void searchFiltersTheListOnTheServer() {
        signIn();
        AskOurExpertActivity ask = openAskOurExpert();
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        ((EditText) ask.findViewById(R.id.etSearchQuestions)).setText("pranayama");
        ask.findViewById(R.id.ivSearch).performClick();
        // Only the second seeded question matches the term. The list drops to one row only after
        // the backend replies, because the filtering is done by the request.
        waitFor(() -> count(list) == 1);
        assertEquals("Can children do pranayama?", text(row(list, 0), R.id.tvQuestion));
    }

    private AskQuestionActivity openAskQuestion() throws Exception {
        signIn();
        AskOurExpertActivity ask = openAskOurExpert();
        // The title opens the question form, which shows a disclaimer dialog straight away.
        ask.findViewById(R.id.tvTitle).performClick();
        AskQuestionActivity form = next(ask, AskQuestionActivity.class);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        snap(form, "ask-question");
        // After the disclaimer is accepted, the latest alert dialog is the location prompt that
        // the tests read next.
        disclaimer.findViewById(R.id.acceptButton).performClick();
        waitFor(() -> true);                                            // the dismissal's listener runs
        return form;
    }

    private static void pickDob(AskQuestionActivity form, int year, int month, int day) {
        form.findViewById(R.id.tvDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 appears as 03 in the shown date.
        picker.updateDate(year, month, day);
        // The positive button fires the date listener, and that listener writes tvDob.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test public void askForSomeoneElseWithDobAndNotesIsPosted() throws Exception {
        AskQuestionActivity form = openAskQuestion();
        AlertDialog location = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Permission Required", shadowOf(location).getTitle().toString());
        // Declining still marks the location permission as asked in UserSession.
        location.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(UserSession.INSTANCE.isLocationPermissionAsked());

        RecyclerView who = form.findViewById(R.id.rvUserSelection);
        row(who, 0).performClick();
        row(who, 1).performClick();
        assertNull(((android.widget.ImageView) row(who, 0).findViewById(R.id.ivUser)).getColorFilter());   // no white icon left on white
        // With row 1 chosen, the name and relation section becomes visible. With row 0 it stays
        // GONE, as the rules test checks.
        assertEquals(View.VISIBLE, form.findViewById(R.id.llName).getVisibility());
        pickDob(form, 2001, 2, 9);
        assertEquals("2001-03-09", text(form.getWindow().getDecorView(), R.id.tvDob));
        ((EditText) form.findViewById(R.id.etName)).setText("Meena");
        ((EditText) form.findViewById(R.id.etRelation)).setText("mother");
        ((EditText) form.findViewById(R.id.etQuestion)).setText("Is ashwagandha good for sleep?");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Sleeps badly");
        ((Switch) form.findViewById(R.id.swPreviousThree)).setChecked(true);
        ((EditText) form.findViewById(R.id.etPreviousThree)).setText("pollen");
        // Posting is asynchronous, so the test polls the user's own questions until the new one
        // appears. The search term keeps both seeded questions out of the result.
        form.findViewById(R.id.flSubmit).performClick();
        waitFor(() -> myQuestions("ashwagandha").size() == 1);
        List<Questions> mine = myQuestions("ashwagandha");
        assertEquals("Sleeps badly", mine.get(0).getDescription());
    }

    /** A geocoder that knows one street (Robolectric's answers no address for any place). */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class PuneGeocoder {
        /**
         * Applies only where a test installs this shadow through Config. It ignores the
         * coordinates and the limit and returns the same single address for any place.
         */
        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            android.location.Address address = new android.location.Address(java.util.Locale.getDefault());
            address.setAddressLine(0, "FC Road, Pune");
            return java.util.Collections.singletonList(address);
        }
    }

    /**
     * Installs the geocoder shadow for this test only, so the form can turn the fix into an
     * address.
     */
    @org.robolectric.annotation.Config(shadows = PuneGeocoder.class)
    @Test public void locationIsReportedAfterOkay() throws Exception {
        AskQuestionActivity form = openAskQuestion();
        // The permission is granted before OK is tapped, so Dexter's request resolves as granted.
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent dexter = shadowOf(form.getApplication()).getNextStartedActivity();      // Dexter asks from its own screen
        // The request may be started from the application or from the activity, so both shadows
        // are checked.
        if (dexter == null) dexter = shadowOf(form).getNextStartedActivity();
        // Running Dexter's own activity lets it deliver the granted result back to the form.
        org.robolectric.Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup();
        java.lang.reflect.Field callback = AskQuestionActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        // Polls until the form has set its locationCallback field. Before that there is nothing to
        // deliver a fix to.
        waitFor(() -> { try { return callback.get(form) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        // The one fix the fused provider would deliver (no Play services under Robolectric).
        ((com.google.android.gms.location.LocationCallback) callback.get(form))
                .onLocationResult(com.google.android.gms.location.LocationResult.create(java.util.Collections.singletonList(fix)));
        // The form reports both the address and the coordinates, and both are read back from the
        // profile endpoint.
        waitFor(() -> profile().contains("FC Road, Pune"));
        assertTrue(profile().contains("18.52"));
    }

    private String profile() {
        try {
            // Calls the profile endpoint with the current bearer token outside the app's client,
            // so the raw body can be searched as a string.
            return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "api/v1/profile")
                    .header("Authorization", "Bearer " + UserSession.INSTANCE.accessToken()).build()).execute().body().string();
        } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    @Test public void formRulesAndDecline() throws Exception {
        AskQuestionActivity form = openAskQuestion();
        // Location is declined, so only the form's own input rules decide what happens on submit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        form.findViewById(R.id.flSubmit).performClick();                // nobody chosen yet: nothing is sent
        row(form.findViewById(R.id.rvUserSelection), 0).performClick();
        // With row 0 chosen, the name and relation fields stay hidden.
        assertEquals(View.GONE, form.findViewById(R.id.llName).getVisibility());
        pickDob(form, 1990, 3, 1);
        ((EditText) form.findViewById(R.id.etQuestion)).setText("   ");
        form.findViewById(R.id.flSubmit).performClick();                // a question of only spaces is refused
        snackbar(form, form.getString(R.string.enter_question));
        ((EditText) form.findViewById(R.id.etQuestion)).setText("Q");
        ((EditText) form.findViewById(R.id.etDescription)).setText("D");
        ((Switch) form.findViewById(R.id.swPreviousOne)).setChecked(true);
        form.findViewById(R.id.flSubmit).performClick();                // a switch on needs its note
        assertEquals("Please enter previous diagnose", ShadowToast.getTextOfLatestToast());
        assertEquals(2, myQuestions("").size());                         // nothing was sent

        // A second pass through the list checks the disclaimer's close button instead of its
        // accept button.
        AskOurExpertActivity ask = openAskOurExpert();
        ask.findViewById(R.id.tvTitle).performClick();
        AskQuestionActivity declined = next(ask, AskQuestionActivity.class);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.closeButton).performClick();       // declining dismisses it and closes the screen
        assertFalse(disclaimer.isShowing());
    }

    /** Waits, letting the clock run for the snackbar before it to leave, until the screen's snackbar shows the text. */
    static void snackbar(android.app.Activity activity, String text) {
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms. This lets an earlier snackbar time out
            // so the new one can appear. The text must match exactly.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            TextView shown = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && text.equals(shown.getText().toString());
        });
    }

    @Test public void aFailedVoteClearsTheLoader() throws Exception {
        signIn();
        AskOurExpertActivity ask = openAskOurExpert();
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        server.stop();                                                  // the vote cannot reach the server
        row(list, 0).findViewById(R.id.ivLike).performClick();
        snackbar(ask, ask.getString(R.string.service_not_available));
        java.lang.reflect.Field loading = AskOurExpertActivity.class.getDeclaredField("loading");
        loading.setAccessible(true);
        // After the failure, loading is reset and the like count stays at 0, so the list is not
        // left blocked.
        assertFalse("paging stays open after a failed vote", loading.getBoolean(ask));
        assertEquals("0", text(row(list, 0), R.id.tvLikesCount));
    }

    @Test public void threadShowsCommentsAndDiscussionAndPostsAComment() throws Exception {
        signIn();
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ActivityPostComment.class)
                .putExtra("itemId", 1).putExtra("userType", 1).putExtra("reply", 0);   // as the list's comment button builds it
        ActivityPostComment thread = launch(ActivityPostComment.class, open);
        View root = thread.getWindow().getDecorView();
        RecyclerView comments = bound(thread, "primaryList"), discussion = bound(thread, "secondaryList");
        // Question 1 is seeded with one comment and one discussion entry.
        waitFor(() -> count(comments) == 1 && count(discussion) == 1);
        assertEquals("Dr. Vikram Nair", ((TextView) bound(thread, "dateText")).getText().toString());           // the first doctor in the discussion
        assertEquals(View.VISIBLE, bound(thread, "errorLayout").getVisibility());
        snap(thread, "thread");
        ((EditText) bound(thread, "searchInput")).setText("Thanks, doctor");
        // The send icon posts the comment. The list grows to two, and the server's comment count
        // for question 1 goes from 1 to 2.
        bound(thread, "leadingIcon").performClick();
        waitFor(() -> count(comments) == 2);
        assertEquals(2, app.core.ApiClient.getInstance().getNetworkClient().getQuestionDetails(1).execute().body().getQuestionsData().getCommentsCount().intValue());

        // actionText opens the full comment list. Posting there takes it from 2 to 3, which
        // includes the comment just posted in the thread.
        bound(thread, "actionText").performClick();
        ActivityAllComments all = next(thread, ActivityAllComments.class);
        RecyclerView allList = bound(all, "rvSearchSuggest");
        waitFor(() -> count(allList) == 2);
        snap(all, "all-comments");
        ((EditText) bound(all, "editSearchText")).setText("One more note");
        bound(all, "SearchIcon").performClick();
        waitFor(() -> count(allList) == 3);
    }

    @Test public void theFirstCommentOnAQuestionShows() throws Exception {
        signIn();
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ActivityPostComment.class)
                .putExtra("itemId", 2).putExtra("userType", 1).putExtra("reply", 0);
        ActivityPostComment thread = launch(ActivityPostComment.class, open);
        waitFor(() -> ((TextView) bound(thread, "statusText")).getText().toString().equals("Can children do pranayama?"));
        ((EditText) bound(thread, "searchInput")).setText("He is fine now");
        bound(thread, "leadingIcon").performClick();
        RecyclerView comments = bound(thread, "primaryList");
        // Question 2 starts with no comments, so the new one has to appear as the list's only row.
        waitFor(() -> count(comments) == 1);
    }

    @Test public void questionDetailOpensFromItsIntent() throws Exception {
        signIn();
        // itemDetails carries the question id, here 2.
        Intent open = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), QuestionDetailActivity.class).putExtra("itemDetails", 2);
        QuestionDetailActivity detail = launch(QuestionDetailActivity.class, open);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.questionText).equals("Can children do pranayama?"));
        assertEquals("He is eight", text(root, R.id.descriptionText));
        // The second seeded question has one like.
        assertEquals("1", text(root, R.id.likesCountText));
        snap(detail, "question-detail");
    }
}
