/*
 * Runs the health tools under Robolectric: the immunity and prakriti questionnaires with their
 * computed results, the web care portal, the Ayurveda kitchen with its articles and videos, and
 * the pathsala image albums. Screens are reached from the dashboard through fromDashboard and
 * next. answer steps through a ViewPager questionnaire by tapping radio buttons or Next, idling
 * the main looper so the delayed page turns run, then taps FINISH. The expected results are the
 * sums and shares of the given answers, so they depend on the seeded questions and the scoring.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.prisanex.ayush.helper.CustomImageView;
import com.prisanex.ayush.views.immunity_measures.ActivityImmunityMeasures;
import com.prisanex.ayush.views.immunity_measures.ActivityWebView;
import com.prisanex.ayush.views.immunity_measures.ImmunityActivity;
import com.prisanex.ayush.views.immunity_measures.ImmunityResultActivity;
import com.prisanex.ayush.views.immunity_measures.PrakritiActivity;
import com.prisanex.ayush.views.immunity_measures.PrakritiResultActivity;
import com.prisanex.ayush.views.lorrafen.ActivityAyushPathsala;
import com.prisanex.ayush.views.lorrafen.LorrafenImagesActivity;
import com.prisanex.ayush.views.lorrafen.TotalLorrafenImagesActivity;
import com.prisanex.ayush.views.natural_herbs.ActivityArticleVideosList;
import com.prisanex.ayush.views.natural_herbs.ActivityKavachArticleDetails;
import com.prisanex.ayush.views.natural_herbs.ActivityNaturalHerbs;
import com.prisanex.ayush.views.telekavach.AyushKavachActivity;
import com.google.gson.JsonObject;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Questionnaires with computed results, the care portal, the Ayurveda kitchen and the pathsala images. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolsTest extends HealthTestBase {

    /**
     * Opens the immunity menu from the dashboard and taps a row; in these tests 2 opens the
     * immunity calculator and 3 the prakriti calculator.
     */
    private Activity fromImmunityMenu(int position, Class<? extends Activity> type) throws Exception {
        ActivityImmunityMeasures menu = next(fromDashboard(string(R.string.immunity_boosting_measures)), ActivityImmunityMeasures.class);
        row(menu.findViewById(R.id.rvImmunityMeasures), position).performClick();
        return next(menu, type);
    }

    /** Picks answer n (1-4, 0 for none) on each page in turn, as the user taps it, then FINISH. */
    private void answer(Activity quiz, String picture, int... answers) throws Exception {
        ViewPager pager = quiz.findViewById(R.id.viewPager);
        // The adapter must hold exactly one page per given answer, so an answer list that does not
        // match the backend's questions fails here rather than partway through.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == answers.length);
        for (int page = 0; page < answers.length; page++) {
            final int p = page;
            waitFor(() -> pager.getCurrentItem() == p);
            View current = pager.getChildAt(page);
            // For 0 the page is skipped with Next; otherwise the radio group's child at
            // answers[page] - 1 is tapped, so 1 picks the first option and 4 the fourth.
            if (answers[page] == 0) quiz.findViewById(R.id.tvNext).performClick();   // 0: left unanswered
            else ((RadioButton) ((RadioGroup) current.findViewById(R.id.radioGroup)).getChildAt(answers[page] - 1)).performClick();
            if (page == 0) snap(quiz, picture);
            // The main looper is advanced by 400 ms here, because the delayed page turn runs only
            // once the looper is idled past it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));   // the next page comes 400 ms after an answer
            // After the last answer no page turn is awaited; the Next label must then read FINISH,
            // and tapping it ends the quiz.
            if (page < answers.length - 1) waitFor(() -> pager.getCurrentItem() == p + 1);
        }
        assertEquals("FINISH", text(quiz.getWindow().getDecorView(), R.id.tvNext));
        quiz.findViewById(R.id.tvNext).performClick();
    }

    // The stand-in asks the four immunity questions; answers 4, 4, 4, 2 score 14: the moderate band.
    @Test public void immunityCalculatorScoresTheAnswers() throws Exception {
        Activity quiz = fromImmunityMenu(2, ImmunityActivity.class);
        // The four answers add up to 4 + 4 + 4 + 2 = 14, which the result screen must place in the
        // moderate band.
        answer(quiz, "immunity-questions", 4, 4, 4, 2);
        ImmunityResultActivity result = next(quiz, ImmunityResultActivity.class);
        assertEquals("Moderate Immunity", text(result.getWindow().getDecorView(), R.id.result_heading));
        snap(result, "immunity-result");
    }

    // Three prakriti questions; vata, vata, pitta is 66 / 33 / 0: a pair of doshas; so is a tie at the top.
    @Test public void prakritiCalculatorNamesTheDoshas() throws Exception {
        Activity quiz = fromImmunityMenu(3, PrakritiActivity.class);
        // Options 1, 1, 2 are vata, vata, pitta: vata is 2 of 3, giving 66 in whole numbers, and
        // pitta is 1 of 3, giving 33; both of the two highest scores are named.
        answer(quiz, "prakriti-questions", 1, 1, 2);
        PrakritiResultActivity result = next(quiz, PrakritiResultActivity.class);
        assertEquals("VATA-PITTA", text(result.getWindow().getDecorView(), R.id.tvPrakriti));
        assertEquals(66, result.getVataScore());
        assertEquals(33, result.getPittaScore());
        snap(result, "prakriti-result");
        // Two equal top scores name both doshas: vata, kapha, none is 50 / 0 / 50.
        Activity tie = fromImmunityMenu(3, PrakritiActivity.class);
        // Options 1 and 3 with the last page skipped give one vata and one kapha; the expected 50
        // / 0 / 50 means the skipped page is left out of the total, and the tie names both doshas.
        answer(tie, "prakriti-tie", 1, 3, 0);
        assertEquals("VATA-KAPHA", text(next(tie, PrakritiResultActivity.class).getWindow().getDecorView(), R.id.tvPrakriti));
    }

    // A question left unanswered adds nothing, whatever an earlier quiz answered there: pitta, none, pitta is all pitta;
    // then immunity 4, 4, none, 4 scores 12 (not 14 with the prakriti "2" left at that index): very good.
    @Test public void unansweredQuestionAddsNothing() throws Exception {
        Activity prakriti = fromImmunityMenu(3, PrakritiActivity.class);
        // Pitta, none, pitta gives pitta 2 of the 2 answered questions, so 100.
        answer(prakriti, "prakriti-unanswered", 2, 0, 2);
        PrakritiResultActivity dosha = next(prakriti, PrakritiResultActivity.class);
        assertEquals("PITTA", text(dosha.getWindow().getDecorView(), R.id.tvPrakriti));
        assertEquals(100, dosha.getPittaScore());
        Activity immunity = fromImmunityMenu(2, ImmunityActivity.class);
        // Index 2 is skipped here after the prakriti quiz answered option 2 there. The expected 4
        // + 4 + 4 = 12, very good, shows that answer was not reused, since reusing it would make
        // 14 and the moderate band.
        answer(immunity, "immunity-unanswered", 4, 4, 0, 4);
        ImmunityResultActivity result = next(immunity, ImmunityResultActivity.class);
        assertEquals("Very Good Immunity", text(result.getWindow().getDecorView(), R.id.result_heading));
    }

    @Test public void carePortalLoadsItsPage() throws Exception {
        AyushKavachActivity kavach = next(fromDashboard(string(R.string.str_tele_kavach)), AyushKavachActivity.class);
        // Row 2 of the care list opens a web view, whose last loaded URL is read from its
        // Robolectric shadow.
        row(kavach.findViewById(R.id.rvAyushKavach), 2).performClick();
        ActivityWebView web = next(kavach, ActivityWebView.class);
        assertEquals("https://care-portal.example/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        snap(web, "care-portal");
    }

    @Test public void kitchenArticleIsLikedSharedAndItsVideoPlayed() throws Exception {
        ActivityAyushPathsala pathsala = next(fromDashboard(string(R.string.ayush_pathsala)), ActivityAyushPathsala.class);
        snap(pathsala, "pathsala");
        row(pathsala.findViewById(R.id.rvLorrafen), 0).performClick();
        ActivityNaturalHerbs kitchen = next(pathsala, ActivityNaturalHerbs.class);
        RecyclerView list = kitchen.findViewById(R.id.rvRecentArticles);
        // The kitchen opens with two diseases, Cold first; the natural herbs button swaps in a
        // list with one herb row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Cold", text(row(list, 0), R.id.textDiseaseName));
        kitchen.findViewById(R.id.btnNaturalHerbs).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && "Giloy".equals(text(row(list, 0), R.id.textDiseaseName)));
        snap(kitchen, "natural-herbs");
        // Tapping the herb replaces the rows in the same list with its articles, and tapping the
        // article there opens its details screen.
        row(list, 0).performClick();
        waitFor(() -> "Steam for colds".equals(text(row(list, 0), R.id.textDiseaseName)));
        row(list, 0).performClick();

        ActivityKavachArticleDetails article = next(kitchen, ActivityKavachArticleDetails.class);
        View screen = article.getWindow().getDecorView();
        waitFor(() -> "Steam for colds".equals(text(screen, R.id.titleText)));
        article.findViewById(R.id.likeIcon).performClick();
        // Likes go from 2 to 3, on the screen and at the backend.
        waitFor(() -> "3".equals(text(screen, R.id.likesCountText)));
        JsonObject held = backend("v1/kavach-articles/1").getAsJsonObject("data");
        assertEquals(3, held.get("likes_count").getAsInt());
        snap(article, "kavach-article");
        article.findViewById(R.id.shareIcon).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Shares go from 1 to 2 at the backend; the count is polled because the update arrives
        // asynchronously.
        waitFor(() -> { try { return backend("v1/kavach-articles/1").getAsJsonObject("data").get("shares").getAsInt() == 2; } catch (Exception e) { throw new RuntimeException(e); } });

        article.findViewById(R.id.videosLink).performClick();
        ActivityArticleVideosList videos = next(article, ActivityArticleVideosList.class);
        RecyclerView videoList = videos.findViewById(R.id.rvTeleKavachDoctorName);
        waitFor(() -> videoList.getAdapter() != null && videoList.getAdapter().getItemCount() == 1);
        snap(videos, "article-videos");
        // The play icon starts the video player activity, with the row's video id in the video
        // extra.
        row(videoList, 0).findViewById(R.id.ivPlayVideo).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(ActivityYoutubePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("abcdefghijk", play.getStringExtra("video"));
    }

    @Test public void pathsalaAlbumOpensAllImagesAndZoomsOne() throws Exception {
        ActivityAyushPathsala pathsala = next(fromDashboard(string(R.string.ayush_pathsala)), ActivityAyushPathsala.class);
        row(pathsala.findViewById(R.id.rvLorrafen), 1).performClick();
        LorrafenImagesActivity albums = next(pathsala, LorrafenImagesActivity.class);
        RecyclerView list = albums.findViewById(R.id.rvLorrafenImages);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Dinacharya", text(row(list, 0), R.id.tvSDoubleGridTitle));
        // The album row must show +2, and the full list opened from its second image holds three
        // images.
        assertEquals("+2", text(row(list, 0), R.id.tvDoubleCountImages));
        snap(albums, "pathsala-images");
        row(list, 0).findViewById(R.id.ivDoubleImageTwo).performClick();
        TotalLorrafenImagesActivity all = next(albums, TotalLorrafenImagesActivity.class);
        RecyclerView images = all.findViewById(R.id.rvLorrafenImages);
        assertEquals(3, images.getAdapter().getItemCount());
        snap(all, "all-images");
        row(images, 2).findViewById(R.id.ivSingleImage).performClick();
        CustomImageView zoom = next(all, CustomImageView.class);
        // The zoom screen must get the third image's URL, built from the server URL and its upload
        // path.
        assertEquals(server.url() + "upload/l3.png", zoom.getImageUrl());
        snap(zoom, "zoom");
    }

    // The search narrows the disease list (no hit shows it all); back from an item's articles shows the list again.
    @Test public void kitchenSearchFiltersAndBackReturnsToTheList() throws Exception {
        ActivityAyushPathsala pathsala = next(fromDashboard(string(R.string.ayush_pathsala)), ActivityAyushPathsala.class);
        row(pathsala.findViewById(R.id.rvLorrafen), 0).performClick();
        ActivityNaturalHerbs kitchen = next(pathsala, ActivityNaturalHerbs.class);
        RecyclerView list = kitchen.findViewById(R.id.rvRecentArticles);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter<?> diseases = list.getAdapter();
        EditText search = kitchen.findViewById(R.id.etSearchQuestions);
        // "fev" narrows the list to one disease, Fever; "flu" matches none, so both show again;
        // "co" narrows it to one.
        search.setText("fev");
        waitFor(() -> diseases.getItemCount() == 1);
        assertEquals("Fever", text(row(list, 0), R.id.textDiseaseName));
        search.setText("flu");
        waitFor(() -> diseases.getItemCount() == 2);
        search.setText("co");
        waitFor(() -> diseases.getItemCount() == 1);
        row(list, 0).performClick();
        // Tapping a disease swaps the list's adapter for its articles; back must restore the very
        // same disease adapter instance, not a new one.
        waitFor(() -> list.getAdapter() != diseases);
        kitchen.onBackPressed();
        assertSame(diseases, list.getAdapter());
    }
}
