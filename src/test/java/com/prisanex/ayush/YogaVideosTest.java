/*
 * Robolectric tests of the yoga and video screens reached from the dashboard: the live session
 * tabs, the video gallery, the Samvaad and yoga galleries, the trending challenge and art screens,
 * and the YouTube player they open. Most tests sign in, open Home and tap the "Live Yoga" menu
 * row, then a row of its rvLiveYoga list. Rows 0 to 3 of that list open the session tabs, the
 * video gallery, the Samvaad gallery and the yoga gallery. Rows are reached through row, which
 * forces a layout pass so that view holders exist, and their views are reached through data
 * bindings. Server-side effects such as likes, shares and views are checked by querying the same
 * test server through WebService. Requests finish asynchronously, so these checks poll with
 * waitFor.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.dashboard.VideoPopupDialog;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.live_yoga.ActivityLiveYoga;
import com.prisanex.ayush.views.live_yoga.YogaSessionTabActivity;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiveSessionBinding;
import app.databinding.LiveYogaGalleryBinding;
import app.databinding.VideoGalleryBinding;
import app.databinding.VideoItemBinding2;
import com.prisanex.ayush.views.live_yoga.LiveYogaGalleryActivity;
import app.databinding.VideoItemBinding;
import com.prisanex.ayush.model.Video;
import com.prisanex.ayush.model.VideoLiveSession;
import app.aldarix.LiveVideoAdapter;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity;
import app.databinding.MiroViaChallengeMainBindingBase;
import app.databinding.SolteNiaVideoItemBindingBase;
import app.databinding.YogaArtMainBindingBase;
import com.prisanex.ayush.views.mirovia_challenge.MiroViaChallengeMainActivity;
import com.prisanex.ayush.views.mirovia_challenge.YogaArtMainActivity;
import com.prisanex.ayush.views.mirovia_trending.TrendingMiroViaChallengeTabActivity;
import com.prisanex.ayush.views.yogaart_trending.YogaArtTrendingMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live yoga, the video galleries, the trending screens and the YouTube player, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class YogaVideosTest extends AppTestBase {

    /** Lays the list out and returns the row view at the position (null when the list has fewer rows). */
    private static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into the laid-out range. Without it, a row beyond
        // the first screenful would have no holder.
        list.scrollToPosition(position);
        // Robolectric gives the list no real frame, so it is measured and laid out by hand at 1080
        // by 4000 pixels. This pass is what makes the adapter bind holders for the visible
        // positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Home, then the dashboard's "Live Yoga" menu row. */
    @SuppressWarnings("unchecked")
    private ActivityLiveYoga openLiveYoga() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.dashMainRv);
        // More than two entries means the adapter has filled the menu.
        waitFor(() -> count(menu) > 2);
        java.util.List<DashItem> items = ((ClickableAdapter<DashItem>) menu.getAdapter()).getItems();
        int at = 0;
        while (items.get(at).getClassName() != ActivityLiveYoga.class) at++;
        row(menu, at).performClick();
        ActivityLiveYoga live = next(home, ActivityLiveYoga.class);
        snap(live, "live-yoga-menu");
        return live;
    }

    private static <T extends Activity> T openRow(Activity from, int position, Class<T> type) {
        // The tests below use rvLiveYoga rows as follows: 0 opens the session tabs, 1 the video
        // gallery, 2 the Samvaad gallery and 3 the yoga gallery.
        row(from.findViewById(R.id.rvLiveYoga), position).performClick();
        return next(from, type);
    }

    private static Fragment page(FragmentActivity activity, int position) {
        // Counts only fragments that are resumed and have arguments, in fragment-manager order,
        // and treats them as the pager's pages. The post-decrement means position 1 skips the
        // first match (1 is not 0, then becomes 0) and returns the second.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getArguments() != null && f.isResumed()) { if (position-- == 0) return f; }
        return null;
    }

    @Test public void liveSessionOfTodayIsJoinedInThePlayer() throws Exception {
        YogaSessionTabActivity tabs = openRow(openLiveYoga(), 0, YogaSessionTabActivity.class);
        RecyclerView today = pageList(tabs, 0, R.id.recyclerView);
        // Today's tab is expected to list exactly one session, and its join button must be
        // visible.
        waitFor(() -> count(today) == 1);
        snap(tabs, "live-sessions-today");
        View join = row(today, 0).findViewById(R.id.btnGoToClass);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        ActivityYoutubePlayer player = next(tabs, ActivityYoutubePlayer.class);
        // The player receives the YouTube id in the "video" extra.
        assertEquals("abcdefghijk", player.getIntent().getStringExtra("video"));
        snap(player, "youtube-player");
    }

    @Test public void dashboardPopupCuesTheFlyerVideo() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        // The popup appears only after Home's data loads, and its video id is set later still,
        // hence the two waits.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoPopupDialog);
        VideoPopupDialog popup = (VideoPopupDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "abcdefghijk".equals(popup.getVideoUrl()));
        assertTrue(popup.isShowing());
        assertNotNull(popup.getYouTubePlayerView());
        snap(home, "home-under-the-popup");   // the popup is a window of its own
        popup.findViewById(R.id.closeButton).performClick();
        assertTrue(!popup.isShowing());
        // Closing the popup leads on to the one-time location prompt.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling the main looper runs the work posted on close, which is what shows the alert
        // dialog read here.
        assertEquals("Location Permission Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test public void videoGalleryLikesDislikesSharesAndCountsAView() throws Exception {
        VideoGalleryMainActivity gallery = openRow(openLiveYoga(), 1, VideoGalleryMainActivity.class);
        // The list sits in the data binding attached to rlMain, so findBinding from that view
        // reaches its rvVideo field.
        RecyclerView list = ((VideoGalleryBinding) DataBindingUtil.findBinding(gallery.findViewById(R.id.rlMain))).rvVideo;
        waitFor(() -> count(list) == 3);
        TextView news = gallery.findViewById(R.id.txtNews);
        // A separate request fills the news ticker, so it may lag behind the list.
        waitFor(() -> news.getText().length() > 0);
        snap(gallery, "video-gallery");
        VideoItemBinding item = DataBindingUtil.getBinding(row(list, 0));
        assertEquals("Surya namaskar", item.titleText.getText().toString());
        // The binding's names are swapped against what the views show: slot 3 ("dislikeIcon") is the like
        // icon next to the likes count (slot 4, "dislikeCountText"), slot 5/6 the dislike icon and count.
        item.dislikeIcon.performClick();
        // Worked counts: the like icon raises the likes to 4. The dislike tap below then moves the
        // vote, so the server ends with 3 likes and 1 dislike, and the rebound row shows the
        // dislike count as "1".
        waitFor(() -> "4".equals(((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).dislikeCountText.getText().toString()));
        // Rows are rebound after each change, so the binding is fetched again rather than reused.
        item = DataBindingUtil.getBinding(row(list, 0));
        item.likeIcon.performClick();
        VideoItemBinding after = item;
        waitFor(() -> "1".equals(((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).likeCountText.getText().toString()));
        // Reads the first video back from the server, using the same query arguments the gallery
        // uses.
        Video stored = WebService.Companion.createWithAuth().yogaGallery(1, "", "currentUserStat", "-latest").blockingFirst().getData().get(0);
        assertEquals(3, stored.getLikesCount());
        assertEquals(1, stored.getDislikesCount());

        after = DataBindingUtil.getBinding(row(list, 0));
        after.shareButton.performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // Sharing opens a system chooser whose wrapped intent carries the YouTube watch link as
        // its text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("youtube.com/watch?v=abcdefghijk"));
        // getShares returns text, and the value is polled until the share is recorded as 5.
        waitFor(() -> "5".equals(WebService.Companion.createWithAuth().yogaGallery(1, "", "currentUserStat", "-latest").blockingFirst().getData().get(0).getShares()));

        after = DataBindingUtil.getBinding(row(list, 0));
        after.likeLayout.performClick();   // slot 1: the thumbnail's frame (the binding's only other click target)
        ActivityYoutubePlayer player = next(gallery, ActivityYoutubePlayer.class);
        assertEquals("abcdefghijk", player.getIntent().getStringExtra("video"));
        // Opening the player also records a view, which the rebound row shows as 151.
        waitFor(() -> "151".equals(((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).viewCountText.getText().toString()));
    }

    @Test public void videoGallerySearchReplacesTheList() throws Exception {
        VideoGalleryMainActivity gallery = openRow(openLiveYoga(), 1, VideoGalleryMainActivity.class);
        RecyclerView list = ((VideoGalleryBinding) DataBindingUtil.findBinding(gallery.findViewById(R.id.rlMain))).rvVideo;
        waitFor(() -> count(list) == 3);
        ((TextView) gallery.findViewById(R.id.etVideoGallerySearch)).setText("no such video");
        waitFor(() -> count(list) == 0);
        ((TextView) gallery.findViewById(R.id.etVideoGallerySearch)).setText("surya");
        waitFor(() -> count(list) == 1);
    }

    private static RecyclerView liveList(LiveYogaGalleryActivity gallery) {
        // The Samvaad and yoga galleries are the same activity class with the same layout binding.
        return ((LiveYogaGalleryBinding) DataBindingUtil.findBinding(gallery.findViewById(R.id.rlMain))).recyclerView;
    }

    @Test public void samvaadGalleryShowsItsSessionsAndAnnouncementAndShares() throws Exception {
        LiveYogaGalleryActivity gallery = openRow(openLiveYoga(), 2, LiveYogaGalleryActivity.class);
        RecyclerView list = liveList(gallery);
        TextView news = gallery.findViewById(R.id.txtNews);
        waitFor(() -> count(list) == 1 && news.getText().length() > 0);
        assertEquals("Samvaad with Dr. Meera Shah on Friday.", news.getText().toString());
        // When the activity is opened from row 2, its title comes from the samvaad_gallery string.
        assertEquals(gallery.getString(R.string.samvaad_gallery), ((TextView) gallery.findViewById(R.id.txtTitle)).getText().toString());
        snap(gallery, "samvaad-gallery");
        VideoItemBinding2 item = DataBindingUtil.getBinding(row(list, 0));
        assertEquals("Ahara", item.topicText.getText().toString());
        // In this gallery a thumbnail tap shares the session instead of playing it. A chooser is
        // therefore expected, and the share count goes to 2.
        item.thumbnailImage.performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("samvaad0001"));
        waitFor(() -> "2".equals(WebService.Companion.createWithAuth().yogaGallery(1, "samvaad", "currentUserStat", "-latest").blockingFirst().getData().get(0).getShares()));
    }

    @Test public void yogaGalleryPlaysASessionInThePlayer() throws Exception {
        LiveYogaGalleryActivity gallery = openRow(openLiveYoga(), 3, LiveYogaGalleryActivity.class);
        RecyclerView list = liveList(gallery);
        waitFor(() -> count(list) == 2);
        snap(gallery, "live-yoga-gallery");
        ((VideoItemBinding2) DataBindingUtil.getBinding(row(list, 1))).thumbnailContainer.performClick();
        assertEquals("yogaasana01", next(gallery, ActivityYoutubePlayer.class).getIntent().getStringExtra("video"));
    }

    private static <B> B bindingOf(Activity activity) {
        // The first child of the content frame is the root of the activity's layout. Its binding
        // is returned, cast to whatever type the caller assigns it to.
        return (B) DataBindingUtil.getBinding(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The list of the pager's page at the position, once its fragment is up. */
    private static RecyclerView pageList(FragmentActivity activity, int position, int listId) {
        // Pager pages are created lazily, so the wait covers both the fragment and its view before
        // the list is looked up.
        waitFor(() -> page(activity, position) != null && page(activity, position).getView() != null);
        return page(activity, position).getView().findViewById(listId);
    }

    @Test public void trendingChallengeVideosOfTheChosenCategoryAndAgeGroup() throws Exception {
        signIn();
        MiroViaChallengeMainActivity challenges = launch(MiroViaChallengeMainActivity.class, null);
        ((MiroViaChallengeMainBindingBase) bindingOf(challenges)).trendingText.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivTrendingFemale).performClick();
        dialog.findViewById(R.id.ivAdult).performClick();
        // Trending opens only once both a category (female) and an age group (adult) are picked;
        // trendingNeedsAnAgeGroupAsWellAsACategory checks the other case.
        dialog.findViewById(R.id.btnShowTrending).performClick();
        TrendingMiroViaChallengeTabActivity trending = next(challenges, TrendingMiroViaChallengeTabActivity.class);
        assertEquals("female", trending.getIntent().getStringExtra("category"));
        RecyclerView votes = pageList(trending, 0, R.id.rvTrendingMiroVia);
        waitFor(() -> count(votes) == 1);
        snap(trending, "trending-challenge");
        TextView total = ((SolteNiaVideoItemBindingBase) DataBindingUtil.getBinding(row(votes, 0))).totalVotesText;
        // The vote line is the str_total_votes label followed directly by the count, here 2.
        assertEquals(trending.getString(R.string.str_total_votes) + "2", total.getText().toString());
        // Page 1 of the same pager reuses the rvTrendingMiroVia id for its own list.
        RecyclerView views = pageList(trending, 1, R.id.rvTrendingMiroVia);
        waitFor(() -> count(views) == 1);
    }

    @Test public void trendingArtOfTheChosenAudience() throws Exception {
        signIn();
        YogaArtMainActivity art = launch(YogaArtMainActivity.class, null);
        YogaArtMainBindingBase binding = bindingOf(art);
        // The art screen's trending link gets its listener only after loading, unlike the
        // challenge screen's, so the click waits for it.
        waitFor(() -> shadowOf(binding.trendingText).getOnClickListener() != null);
        binding.trendingText.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivTrendingYoung).performClick();
        dialog.findViewById(R.id.btnApply).performClick();
        YogaArtTrendingMainActivity trending = next(art, YogaArtTrendingMainActivity.class);
        assertEquals("senior", trending.getIntent().getStringExtra("category"));
        RecyclerView votes = pageList(trending, 0, R.id.rvTrendingMiroVia);
        waitFor(() -> count(votes) == 1);
        snap(trending, "trending-art");
    }

    @Test public void upcomingSessionHasNoJoinButtonAndCannotBeJoinedYet() throws Exception {
        YogaSessionTabActivity tabs = openRow(openLiveYoga(), 0, YogaSessionTabActivity.class);
        ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting the tab moves the view pager to the same index.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView upcoming = pageList(tabs, 1, R.id.recyclerView);
        waitFor(() -> count(upcoming) == 1);
        LiveSessionBinding item = DataBindingUtil.getBinding(row(upcoming, 0));
        // An upcoming session's join button is INVISIBLE, which still takes its space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, item.joinButton.getVisibility());
        item.imageAvatar.performClick();
        // The snackbar is added to the window's view tree after the tap, so it is looked up from
        // the decor view.
        waitFor(() -> tabs.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("This session is not live now.", text(tabs.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        // No player or other screen is started for a session that is not live.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    /** Today's row counts down to a later start ("HH H MM M SS S"); a start time that can't be read shows no countdown. */
    @Test public void todaysRowCountsDownToALaterStartOnly() throws Exception {
        signIn();
        // The tab activity only supplies a context here; the adapter is built and bound directly,
        // with no list.
        YogaSessionTabActivity tabs = launch(YogaSessionTabActivity.class, null);
        java.util.ArrayList<VideoLiveSession> sessions = new java.util.ArrayList<>();
        for (String start : new String[] {"23:59:59", "soon"})
            sessions.add(new com.google.gson.Gson().fromJson("{\"id\": 9, \"title\": \"Later\", \"live_type\": \"youtube\", \"date_of_yoga\": \"2023-06-21\", \"start_time\": \"" + start + "\", \"end_time\": \"23:59:59\"}", VideoLiveSession.class));
        // The click callback does nothing, since only binding is tested.
        LiveVideoAdapter adapter = new LiveVideoAdapter(sessions, session -> { }, true);
        LiveVideoAdapter.LiveVideoViewHolder later = adapter.onCreateViewHolder(new android.widget.FrameLayout(tabs), 0);
        LiveVideoAdapter.LiveVideoViewHolder unreadable = adapter.onCreateViewHolder(new android.widget.FrameLayout(tabs), 0);
        adapter.onBindViewHolder(later, 0);
        adapter.onBindViewHolder(unreadable, 1);
        // Running the main looper lets the countdown post its first tick. For example, at 10:00:00
        // the later row reads "13 H 59 M 59 S", which the pattern accepts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, later.getItemBinding().textDate.getVisibility());
        assertTrue(later.getItemBinding().textDate.getText().toString().matches("\\d{2} H \\d{2} M \\d{2} S"));
        // A start time that cannot be read hides the countdown but leaves the join button visible.
        assertEquals(View.INVISIBLE, unreadable.getItemBinding().textDate.getVisibility());
        assertEquals(View.VISIBLE, unreadable.getItemBinding().joinButton.getVisibility());
    }

    @Test public void aLikedVideoIsNotLikedTwice() throws Exception {
        VideoGalleryMainActivity gallery = openRow(openLiveYoga(), 1, VideoGalleryMainActivity.class);
        RecyclerView list = ((VideoGalleryBinding) DataBindingUtil.findBinding(gallery.findViewById(R.id.rlMain))).rvVideo;
        waitFor(() -> count(list) == 3);
        ((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).dislikeIcon.performClick();
        waitFor(() -> "4".equals(((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).dislikeCountText.getText().toString()));
        ((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).dislikeIcon.performClick();
        // There is no change to wait for, so the looper is idled twenty times with 20 ms pauses,
        // about 400 ms, to let any second like request finish before the checks.
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
        assertEquals("4", ((VideoItemBinding) DataBindingUtil.getBinding(row(list, 0))).dislikeCountText.getText().toString());
        // The server's count stays at 4, one more than the 3 it started with, so the second tap
        // added no like.
        assertEquals(4, WebService.Companion.createWithAuth().yogaGallery(1, "surya", "currentUserStat", "-latest").blockingFirst().getData().get(0).getLikesCount());
    }

    @Test public void trendingNeedsAnAgeGroupAsWellAsACategory() throws Exception {
        signIn();
        MiroViaChallengeMainActivity challenges = launch(MiroViaChallengeMainActivity.class, null);
        ((MiroViaChallengeMainBindingBase) bindingOf(challenges)).trendingText.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivTrendingMale).performClick();
        // Only a category is picked here, with no age group.
        dialog.findViewById(R.id.btnShowTrending).performClick();
        assertEquals("please select agegroup.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The dialog stays open and no activity is started until an age group is also chosen.
        assertNull(shadowOf(challenges).getNextStartedActivity());
    }
}
