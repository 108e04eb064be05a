/*
 * Drives the doctor-facing screens end to end under Robolectric against the local test backend.
 * Each test signs in and opens a screen, either by launching it or by clicking through from
 * another. It follows each started activity with next and polls with waitFor until the
 * asynchronous loads reach the lists. Rows are read through the helpers imported from
 * AskExpertTest. Backend tables are edited before a screen is launched, so the screen loads the
 * edited data. openDoctors and openOwnProfile hold the navigation the later tests share.
 */
package com.prisanex.ayush;

import static com.prisanex.ayush.AskExpertTest.bound;
import static com.prisanex.ayush.AskExpertTest.count;
import static com.prisanex.ayush.AskExpertTest.row;
import static com.prisanex.ayush.AskExpertTest.shows;
import static org.junit.Assert.assertTrue;
import static com.prisanex.ayush.AskExpertTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.prisanex.ayush.views.askexpert.ActivityPostComment;
import com.prisanex.ayush.views.askexpert.AskOurExpertActivity;
import com.prisanex.ayush.views.askexpert.AskQuestionActivity;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.doctorplus.UserAskedQuestion;
import com.prisanex.ayush.views.doctorslist.ActivityDoctorRanking;
import com.prisanex.ayush.views.doctorslist.ActivityDoctorsList;
import com.prisanex.ayush.views.doctorslist.ActivityUnresolvedQuestions;
import com.prisanex.ayush.views.doctorslist.DoctorDetailsActivity;
import android.widget.LinearLayout;
import com.prisanex.ayush.network.WebService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's own questions, the doctors' directory, the ranking and a doctor's unanswered questions. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest extends AppTestBase {

    @Test public void myDoctorTabListsTheUsersQuestions() throws Exception {
        signIn();
        // Only dislikes are seeded on this question, so the like made later must show 1 like while
        // the dislike count stays at 2, showing a like leaves other users' votes alone.
        table("ask_experts").get(0).getAsJsonObject().addProperty("dislikes_count", 2);   // others' dislikes
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.dashMainRv);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);   // the dashboard has loaded
        LinearLayout tabs = home.findViewById(R.id.bottomNavigation);
        tabs.getChildAt(2).performClick();                                 // tab 4: MyDoctorPlus
        waitFor(() -> home.findViewById(R.id.llAskQuestion) != null);
        snap(home, "my-doctor-plus");
        home.findViewById(R.id.llAskQuestion).performClick();
        UserAskedQuestion mine = next(home, UserAskedQuestion.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Both of the user's seeded questions must be bound before any row is read or clicked.
        waitFor(() -> count(list) == 2);
        snap(mine, "user-asked-questions");
        row(list, 0).findViewById(R.id.likeLayout).performClick();
        waitFor(() -> text(row(list, 0), R.id.tvLikesCount).equals("1"));
        assertEquals("2", text(row(list, 0), R.id.tvDislikesCount));
        row(list, 0).findViewById(R.id.layoutComment).performClick();
        ActivityPostComment thread = next(mine, ActivityPostComment.class);
        // The thread opened from the first question's comment button must list one entry in its
        // secondary list before the test goes on.
        waitFor(() -> count(bound(thread, "secondaryList")) == 1);  // the doctor's answer
        // The title on the question list opens the ask-question screen, checked only by next
        // finding that activity started.
        mine.findViewById(R.id.tvTitle).performClick();
        next(mine, AskQuestionActivity.class);
    }

    // 27 questions, ten a page: a search typed after scrolling to page 3 starts again at page 1.
    @Test public void usersQuestionsSearchedAfterScrollingStartAtPageOne() throws Exception {
        signIn();
        addCopies("ask_experts", 1, 25);
        UserAskedQuestion mine = launch(UserAskedQuestion.class, null);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Pages arrive ten at a time: 10 after the first load, 20 after the first scroll to the
        // end and 27 after the second, where the short last page holds 7.
        waitFor(() -> count(list) == 10);
        scrollToEnd(list);
        waitFor(() -> count(list) == 20);
        scrollToEnd(list);
        waitFor(() -> count(list) == 27);
        ((EditText) mine.findViewById(R.id.etSearchQuestions)).setText("turmeric");
        mine.findViewById(R.id.ivSearch).performClick();
        // Coming down to exactly one row shows the search result replaced the scrolled pages
        // instead of being added to them.
        waitFor(() -> count(list) == 1);
        assertEquals("Is turmeric safe daily?", text(row(list, 0), R.id.tvQuestion));
    }

    /**
     * Opens the doctors' directory from the ask-our-expert screen's subtitle and waits until both
     * seeded doctors are listed, so callers can read rows at once.
     */
    private ActivityDoctorsList openDoctors() {
        AskOurExpertActivity ask = AskExpertTest.openAskOurExpert();
        ask.findViewById(R.id.tvSubtitle).performClick();
        ActivityDoctorsList doctors = next(ask, ActivityDoctorsList.class);
        waitFor(() -> count(doctors.findViewById(R.id.doctorsRecycler)) == 2);
        return doctors;
    }

    @Test public void doctorsListSearchAndDetails() throws Exception {
        signIn();
        ActivityDoctorsList doctors = openDoctors();
        RecyclerView list = doctors.findViewById(R.id.doctorsRecycler);
        assertTrue(shows(row(list, 0), "Dr. Vikram Nair"));
        snap(doctors, "doctors");
        ((EditText) doctors.findViewById(R.id.searchInput)).setText("Dr.");
        // Typing the shared prefix swaps the list's adapter for a DoctorsAdapter holding both
        // doctors; the condition waits for the swap as well as the count, since the old adapter
        // already shows 2 rows before the search answer lands.
        waitFor(() -> list.getAdapter() instanceof app.expert.view.DoctorsAdapter && count(list) == 2);   // 100 a page, as the list asks
        ((EditText) doctors.findViewById(R.id.searchInput)).setText("Meera");
        waitFor(() -> count(list) == 1);
        // details closed before their answer arrives (a request that sends its body late holds the stand-in up): the
        // late answer is dropped
        java.net.Socket hold = new java.net.Socket("127.0.0.1", new java.net.URL(server.url()).getPort());
        hold.getOutputStream().write("POST /api/v1/none HTTP/1.1\r\nHost: here\r\nContent-Length: 1\r\n\r\n".getBytes());
        row(list, 0).performClick();
        org.robolectric.android.controller.ActivityController<DoctorDetailsActivity> closed = org.robolectric.Robolectric
                .buildActivity(DoctorDetailsActivity.class, org.robolectric.Shadows.shadowOf(doctors).getNextStartedActivity()).setup();
        // The details screen is paused, stopped and destroyed while the held request is still
        // open; only then is the missing byte written, and settle lets the late answer be handled
        // before the list is used again.
        closed.pause().stop().destroy();
        hold.getOutputStream().write('x');
        hold.close();
        settle();
        // A second, normal open must then load and show the searched doctor with her organization,
        // proving the dropped late answer left the list and the next details screen working.
        row(list, 0).performClick();
        DoctorDetailsActivity details = next(doctors, DoctorDetailsActivity.class);
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tvDoctorName).equals("Dr. Meera Shah"));
        assertEquals("MDNIY", text(details.getWindow().getDecorView(), R.id.tvOrganizationName));
        // assertNotEquals accepts GONE as well as INVISIBLE for the actions on someone else's
        // profile.
        assertNotEquals(View.VISIBLE, details.findViewById(R.id.llDoctorActions).getVisibility());   // not her own profile
        snap(details, "doctor-details");
    }

    @Test public void doctorsOpenedOfflineAreSearchedOnceOnline() throws Exception {
        signIn();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) androidx.test.core.app.ApplicationProvider
                .getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the list is created offline, so its first load cannot reach the
        // backend; the network is restored before typing, and the search alone must then find the
        // doctor.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ActivityDoctorsList doctors = launch(ActivityDoctorsList.class, null);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        ((EditText) doctors.findViewById(R.id.searchInput)).setText("Meera");
        RecyclerView list = doctors.findViewById(R.id.doctorsRecycler);
        waitFor(() -> count(list) == 1);
        assertTrue(shows(row(list, 0), "Dr. Meera Shah"));
    }

    // 102 doctors, 100 a page: the second page comes in below the first, where the user has scrolled to.
    @Test public void doctorsNextPageKeepsTheScrollPosition() throws Exception {
        signIn();
        // The copies bring the table to 102 doctors: a first page of 100 and a second page of 2.
        addCopies("users", 1, 100);
        ActivityDoctorsList doctors = launch(ActivityDoctorsList.class, null);
        RecyclerView list = doctors.findViewById(R.id.doctorsRecycler);
        waitFor(() -> count(list) == 100);
        scrollToEnd(list);
        waitFor(() -> count(list) == 102);
        settle();
        // A first visible position above 50 shows the view stayed near the end of the first page
        // when the second page was added, instead of going back to the top.
        assertTrue(((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 50);
    }

    /**
     * Signs in as a doctor, opens the directory and taps the first row, which must be the doctor's
     * own profile because the doctor actions are visible there.
     */
    private DoctorDetailsActivity openOwnProfile() {
        AskExpertTest.signInAsDoctor(this);
        ActivityDoctorsList doctors = openDoctors();
        row(doctors.findViewById(R.id.doctorsRecycler), 0).performClick();
        DoctorDetailsActivity me = next(doctors, DoctorDetailsActivity.class);
        assertEquals(View.VISIBLE, me.findViewById(R.id.llDoctorActions).getVisibility());
        return me;
    }

    @Test public void doctorRankingFromTheOwnProfile() throws Exception {
        DoctorDetailsActivity me = openOwnProfile();
        me.findViewById(R.id.btnDoctorRanking).performClick();
        ActivityDoctorRanking ranking = next(me, ActivityDoctorRanking.class);
        RecyclerView list = ranking.findViewById(R.id.rankingRecycler);
        waitFor(() -> count(list) == 2);
        assertEquals("Dr. Vikram Nair", text(row(list, 0), R.id.doctorName));   // the one who answered
        // lastPage and loading are private fields of the ranking screen, reached by reflection to
        // force the state of a list that still has pages and to watch the reload run.
        java.lang.reflect.Field lastPage = ActivityDoctorRanking.class.getDeclaredField("lastPage"), loading = ActivityDoctorRanking.class.getDeclaredField("loading");
        lastPage.setAccessible(true);
        loading.setAccessible(true);
        lastPage.setBoolean(ranking, false);                               // as while more pages remain
        // Resuming the screen must start a fresh load, seen as loading turning true at once and
        // false once the answer is in; two rows remaining afterwards shows the reload replaced the
        // rows instead of adding page 1 again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(ranking);   // back on the screen: page 1 again
        assertTrue(loading.getBoolean(ranking));
        waitFor(() -> { try { return !loading.getBoolean(ranking); } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        assertEquals(2, count(list));                                      // no row twice
        snap(ranking, "ranking");
    }

    @Test public void doctorAnswersAnUnresolvedQuestion() throws Exception {
        DoctorDetailsActivity me = openOwnProfile();
        me.findViewById(R.id.btnUnresolvedQuestions).performClick();
        ActivityUnresolvedQuestions open = next(me, ActivityUnresolvedQuestions.class);
        RecyclerView list = bound(open, "questionsList");
        waitFor(() -> count(list) == 1);
        snap(open, "unresolved");
        row(list, 0).performClick();
        ActivityPostComment thread = next(open, ActivityPostComment.class);
        // The thread opened from an unresolved question must show the question text in its status
        // text, with the error layout visible before any reply.
        waitFor(() -> ((TextView) bound(thread, "statusText")).getText().toString().equals("Can children do pranayama?"));
        assertEquals(View.VISIBLE, bound(thread, "errorLayout").getVisibility());
        ((EditText) bound(thread, "searchInput")).setText("Yes, gently, with a teacher.");
        // The reply typed into the input is sent by the leading icon; its arrival is checked at
        // the backend through the authenticated web service, polling until expert 2's top
        // discussions hold one entry.
        bound(thread, "leadingIcon").performClick();
        waitFor(() -> WebService.Companion.createWithAuth().getAllCommentsAndDiscussionsByExpertId(2).blockingFirst().getData().getTop_discussion().size() == 1);
        snap(thread, "doctor-reply");

        // The unresolved list is launched afresh with pageType "1", so it loads again from the
        // backend, and its count text must now end in 0.
        ActivityUnresolvedQuestions again = launch(ActivityUnresolvedQuestions.class, new android.content.Intent(me, ActivityUnresolvedQuestions.class).putExtra("pageType", "1"));
        waitFor(() -> ((TextView) bound(again, "countText")).getText().toString().endsWith("0"));   // answered, so no longer open
        // The assigned-questions button opens the same activity, which must then list two
        // questions.
        me.findViewById(R.id.btnAskExpertQuestions).performClick();
        ActivityUnresolvedQuestions assigned = next(me, ActivityUnresolvedQuestions.class);
        waitFor(() -> count(bound(assigned, "questionsList")) == 2);
    }
}
