/*
 * Tests the immunity menu and the content lists that can be liked, disliked and shared, under
 * Robolectric against the local backend. Each test reaches a list through fromDashboard, in some
 * cases through the immunity menu as well. Most build a Content holding one list's view ids,
 * backend path and first item, and pass it to likeOpenDislikeShare. That method votes on the first
 * row, opens its detail screen, votes there and shares it, comparing the screen with a fresh GET
 * through backend. seedMoreRemedies restarts the server with a larger seed and must run before the
 * list is opened.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.WebService2;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import com.prisanex.ayush.views.goodstyle_measures.GoodLifeStyleMeasureActivity;
import com.prisanex.ayush.views.goodstyle_measures.GoodLifeStyleMeasuresDetails;
import com.prisanex.ayush.views.immunity_measures.ActivityImmunityMeasures;
import com.prisanex.ayush.views.remedies.RemediesDetailsActivity;
import com.prisanex.ayush.views.remedies.RemediesMainActivity;
import com.prisanex.ayush.views.simple_procedures.SimpleProcedureDetailActivity;
import com.prisanex.ayush.views.simple_procedures.SimpleProcedureMainActivity;
import com.prisanex.ayush.views.why_ayurveda.WhyAyurvedaActvity;
import com.prisanex.ayush.views.why_ayurveda.WhyAyurvedaDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The immunity menu and the liked / shared content lists, from the dashboard against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthContentTest extends HealthTestBase {

    /**
     * Opens the dashboard's immunity-boosting row and returns the menu screen it starts.
     */
    private ActivityImmunityMeasures immunityMenu() throws Exception {
        return next(fromDashboard(string(R.string.immunity_boosting_measures)), ActivityImmunityMeasures.class);
    }

    /**
     * position picks the menu row; in these tests 0 opens simple procedures and 1 opens remedies.
     */
    private Activity fromImmunityMenu(int position, Class<? extends Activity> type) throws Exception {
        ActivityImmunityMeasures menu = immunityMenu();
        row(menu.findViewById(R.id.rvImmunityMeasures), position).performClick();
        return next(menu, type);
    }

    @Test public void immunityMenuListsItsFourEntries() throws Exception {
        ActivityImmunityMeasures menu = immunityMenu();
        RecyclerView list = menu.findViewById(R.id.rvImmunityMeasures);
        assertEquals(4, list.getAdapter().getItemCount());
        // The last of the four rows, at position 3, must be titled as the prakriti calculator.
        assertEquals(string(R.string.prakriti_calculator), text(row(list, 3), R.id.tvTitle));
        snap(menu, "immunity-measures");
    }

    /** Ids of one content list's row and what the list and its detail screen talk to. */
    static final class Content {
        /**
         * list to more are view ids inside the list or its rows. path and id address the item at
         * the backend as path/id. firstTitle is the title expected on row 0 and on the detail
         * screen, and name prefixes the screenshot names.
         */
        int list, title, like, likes, dislike, dislikes, more; String path, name; int id; String firstTitle;
        Content(int list, int title, int like, int likes, int dislike, int dislikes, int more) {
            this.list = list; this.title = title; this.like = like; this.likes = likes; this.dislike = dislike; this.dislikes = dislikes; this.more = more;
        }
    }

    /**
     * Dislikes then likes the first row, opens it, takes the like back and dislikes it there, then shares it; checks
     * the screen and the backend. A vote lowers the other count only when it replaces a vote the other way.
     */
    private Activity likeOpenDislikeShare(Activity main, Content c, Class<? extends Activity> detailType) throws Exception {
        RecyclerView list = main.findViewById(c.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(c.firstTitle, text(row(list, 0), c.title));
        snap(main, c.name);
        // Counts come from the backend before any tap, so the expectations follow whatever the
        // seed holds; with 2 likes and 0 dislikes, for example, the row goes to 1 dislike, then to
        // 3 likes with dislikes back at 0.
        JsonObject before = backend(c.path + "/" + c.id).getAsJsonObject("data");
        int likes = before.get("likes_count").getAsInt(), dislikes = before.get("dislikes_count").getAsInt(), shares = before.get("shares").getAsInt();

        // The first tap is a dislike, which raises only the dislike count; the likes text must
        // still read the starting value.
        row(list, 0).findViewById(c.dislike).performClick();
        waitFor(() -> String.valueOf(dislikes + 1).equals(text(row(list, 0), c.dislikes)));
        assertEquals(String.valueOf(likes), text(row(list, 0), c.likes));
        row(list, 0).findViewById(c.like).performClick();
        waitFor(() -> String.valueOf(likes + 1).equals(text(row(list, 0), c.likes)));
        assertEquals(String.valueOf(dislikes), text(row(list, 0), c.dislikes));
        JsonObject liked = backend(c.path + "/" + c.id).getAsJsonObject("data");
        assertEquals(likes + 1, liked.get("likes_count").getAsInt());
        assertEquals(dislikes, liked.get("dislikes_count").getAsInt());
        // A like_dislike of 1 in current_user_stat records the user's vote as a like;
        // secondLikeRemovesTheVote expects 0 once the vote is taken back.
        assertEquals(1, liked.getAsJsonObject("current_user_stat").get("like_dislike").getAsInt());

        row(list, 0).findViewById(c.more).performClick();
        Activity detail = next(main, detailType);
        // The detail screen is found by its title and must show the like already made on the list,
        // that is likes + 1.
        waitFor(() -> c.firstTitle.equals(text(detail.getWindow().getDecorView(), R.id.tvTitle)));
        assertEquals(String.valueOf(likes + 1), text(detail.getWindow().getDecorView(), R.id.tvLikes));
        snap(detail, c.name + "-details");

        // The like is already set when the detail screen opens, so this tap removes it and likes
        // return to the start; the dislike after it raises dislikes without touching likes, since
        // no like is left to replace.
        detail.findViewById(R.id.imgLike).performClick();
        waitFor(() -> String.valueOf(likes).equals(text(detail.getWindow().getDecorView(), R.id.tvLikes)));
        detail.findViewById(R.id.imgDislike).performClick();
        waitFor(() -> String.valueOf(dislikes + 1).equals(text(detail.getWindow().getDecorView(), R.id.tvDislikes)));
        assertEquals(String.valueOf(likes), text(detail.getWindow().getDecorView(), R.id.tvLikes));
        JsonObject disliked = backend(c.path + "/" + c.id).getAsJsonObject("data");
        assertEquals(likes, disliked.get("likes_count").getAsInt());
        assertEquals(dislikes + 1, disliked.get("dislikes_count").getAsInt());

        // Share starts a chooser wrapping an ACTION_SEND intent; the backend's share count rises
        // by one asynchronously, so it is polled rather than read once.
        detail.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // backend throws checked exceptions, which the polling lambda cannot declare, so they are
        // rethrown unchecked.
        waitFor(() -> { try { return backend(c.path + "/" + c.id).getAsJsonObject("data").get("shares").getAsInt() == shares + 1; } catch (Exception e) { throw new RuntimeException(e); } });
        return detail;
    }

    @Test public void remediesLikeOpenDislikeShare() throws Exception {
        Content c = new Content(R.id.recyclerView, R.id.titleText, R.id.likeIcon, R.id.likesCountText, R.id.dislikeIcon, R.id.dislikesCountText, R.id.readMoreButton);
        c.path = "v1/remedies"; c.id = 2; c.firstTitle = "Tulsi tea"; c.name = "remedies";
        likeOpenDislikeShare(fromImmunityMenu(1, RemediesMainActivity.class), c, RemediesDetailsActivity.class);
    }

    @Test public void simpleProceduresLikeOpenDislikeShare() throws Exception {
        Activity main = fromImmunityMenu(0, SimpleProcedureMainActivity.class);
        // The simple procedures list must carry the immunity simple-measures title before its rows
        // are checked.
        assertEquals(string(R.string.immunity_simple_measures), text(main.getWindow().getDecorView(), R.id.tvListTitle));
        Content c = new Content(R.id.rvCardSimpleProc, R.id.title, R.id.like_imv, R.id.like, R.id.dislike_imv, R.id.dislike, R.id.read_more);
        c.path = "v1/simple-procedures"; c.id = 1; c.firstTitle = "Nasya"; c.name = "simple-procedures";
        likeOpenDislikeShare(main, c, SimpleProcedureDetailActivity.class);
    }

    @Test public void goodLifeStyleLikeOpenDislikeShare() throws Exception {
        Activity main = next(fromDashboard(string(R.string.good_life)), GoodLifeStyleMeasureActivity.class);
        Content c = new Content(R.id.rvCardSimpleProc, R.id.title, R.id.like_imv, R.id.like, R.id.dislike_imv, R.id.dislike, R.id.read_more);
        c.path = "v1/good-lifestyle-measures"; c.id = 1; c.firstTitle = "Early to bed"; c.name = "good-lifestyle";
        Activity detail = likeOpenDislikeShare(main, c, GoodLifeStyleMeasuresDetails.class);
        // a like the backend refuses (the measure was taken down meanwhile) still ends the progress
        table("good_lifestyle").remove(0);
        // With the first good-lifestyle row removed from the backend table, this like fails at the
        // backend. The screen's private progress dialog, read by reflection, must show at the tap
        // and hide once the failed call returns.
        detail.findViewById(R.id.imgLike).performClick();
        android.app.ProgressDialog progress = (android.app.ProgressDialog) field(detail, "mProgressDialog");
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test public void whyAyurvedaLikeOpenDislikeShare() throws Exception {
        Activity main = next(fromDashboard(string(R.string.why_aurveda)), WhyAyurvedaActvity.class);
        Content c = new Content(R.id.recyclerView, R.id.titleText, R.id.likeIcon, R.id.likesCountText, R.id.dislikeIcon, R.id.dislikesCountText, R.id.readMoreButton);
        c.path = "v1/why-ayurveda"; c.id = 1; c.firstTitle = "Holistic care"; c.name = "why-ayurveda";
        likeOpenDislikeShare(main, c, WhyAyurvedaDetail.class);
    }

    // A second tap on like takes the vote back (reset), on the screen and at the backend.
    @Test public void secondLikeRemovesTheVote() throws Exception {
        Activity main = fromImmunityMenu(0, SimpleProcedureMainActivity.class);
        RecyclerView list = main.findViewById(R.id.rvCardSimpleProc);
        // The list holds exactly one procedure, starting at 2 likes: the first tap makes 3 and the
        // second takes the vote back to 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.like_imv).performClick();
        waitFor(() -> "3".equals(text(row(list, 0), R.id.like)));
        row(list, 0).findViewById(R.id.like_imv).performClick();
        waitFor(() -> "2".equals(text(row(list, 0), R.id.like)));
        // The backend must agree, holding 2 likes and a like_dislike of 0 for the user.
        JsonObject held = backend("v1/simple-procedures/1").getAsJsonObject("data");
        assertEquals(2, held.get("likes_count").getAsInt());
        assertEquals(0, held.getAsJsonObject("current_user_stat").get("like_dislike").getAsInt());
    }

    /** Restarts the stand-in with copies of the first remedy added to its seed. */
    private void seedMoreRemedies(int more) throws Exception {
        // The seed file is read relative to the working directory, extended in memory and written
        // to a temporary file, so the seed file on disk is left unchanged.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray remedies = seed.getAsJsonArray("remedies");
        for (int i = 0; i < more; i++) {
            JsonObject copy = remedies.get(0).getAsJsonObject().deepCopy();
            // Copies get ids from 100 upward and titles Remedy 0, Remedy 1 and so on, so their
            // rows can be told apart.
            copy.addProperty("id", 100 + i);
            copy.addProperty("title", "Remedy " + i);
            remedies.add(copy);
        }
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped before a new one starts from the temporary seed; the seed
        // property is cleared in the finally block, so later starts read the default seed.
        server.stop();
        System.setProperty("backend.seed", file.getPath());
        try { server = BackendServer.start(0); } finally { System.clearProperty("backend.seed"); }
        // The restarted server's URL is read afresh and the three client base URLs are pointed at
        // it, so the app calls the new server and not the stopped one.
        WebService.Companion.setBaseUrl(server.url() + "api/");
        WebService2.Companion.setBaseUrl(server.url());
        WebService2.Companion.setBaseUrl1(server.url());
    }

    // Twelve remedies, ten a page: the end of page 1 brings page 2 added below it; past the last page none is asked.
    @Test public void remediesPageOnAndStopAtTheLastPage() throws Exception {
        // Ten copies plus the two seeded remedies make twelve: a first page of 10 and a second
        // page of 2.
        seedMoreRemedies(10);
        Activity main = fromImmunityMenu(1, RemediesMainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Tulsi tea", text(row(list, 0), R.id.titleText));
        // The last copy, Remedy 9, must land at row 11, below the original first page.
        assertEquals("Remedy 9", text(row(list, 11), R.id.titleText));
        // A further scroll past the last page must ask for nothing more: page, read by reflection,
        // stays at 2 and the count stays at 12.
        scrollToEnd(list);
        java.lang.reflect.Field page = RemediesMainActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(2, page.getInt(main));
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
