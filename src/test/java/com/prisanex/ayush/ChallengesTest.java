/*
 * Walks the yoga-day video and art challenges from the dashboard card through the gallery, voting,
 * taking part, the user's own entries and trending. State is checked in the screen's
 * MiroViaViewModel, not only on views. Gallery picks are simulated end to end. pickedImage writes
 * a small JPEG and registers its bytes under a content Uri that MediaStoreStandIn types as an
 * image. answerGallery returns that Uri as the result of the activity's GET_CONTENT request and
 * confirms it in the viewer dialog. Private fields such as binding, viewModel and bottomSheet are
 * read through field. picked is a static counter, so each image in a run gets a new Uri and a
 * different colour.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.DashboardFragment;
import app.databinding.MiroViaChallengeMainBindingBase;
import app.disclaimer.MiroViaViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.mirovia_challenge.ActivityMiroViaChallengeTypes;
import com.prisanex.ayush.views.mirovia_challenge.MiroViaChallengeMainActivity;
import com.prisanex.ayush.views.mirovia_challenge.YogaArtMainActivity;
import com.prisanex.ayush.views.yogaart_trending.YogaArtTrendingMainActivity;
import app.databinding.YogaArtMainBindingBase;
import app.photoviewer.PhotoViewerDialog;
import com.prisanex.ayush.views.mirovia_trending.TrendingMiroViaChallengeTabActivity;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The yoga-day video and art challenges, reached from the dashboard's yoga-day card. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest extends AppTestBase {

    /** Lays the list out and returns the row's view. */
    static View row(RecyclerView rv, int position) {
        // AT_MOST with a tall bound lets the list size itself to its content. The layout then uses
        // that measured height, so rows within 6000 pixels get bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dashboard's yoga-day card opens the challenge menu. */
    private ActivityMiroViaChallengeTypes challengeMenu() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        DashboardFragment dash = null;
        // The last DashboardFragment among the home screen's fragments is used. If none is
        // attached, dash stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof DashboardFragment) dash = (DashboardFragment) f;
        dash.getBinding().cardSecond.performClick();
        ActivityMiroViaChallengeTypes menu = next(home, ActivityMiroViaChallengeTypes.class);
        snap(menu, "challenge-menu");
        return menu;
    }

    /** The device's media store as far as a picked image needs it: its type (its bytes are registered per Uri). */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Only getType matters here: a non-null type lets the content resolver treat the Uri as an
         * image. The other operations do nothing.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Counts the images made so far in this run. It numbers each Uri and sets the blue channel to
     * 40 more per image, so the first image is document 1 with blue 80.
     */
    private static int picked;

    /** A JPEG as the gallery hands it in: a content Uri of the device's documents provider. */
    static Uri pickedImage(Activity activity) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40 + picked * 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Pre-increment, so the first image made in a run is document 1.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + (++picked));
        // The provider is set up once per authority. After that getType already answers with a
        // type, so later calls skip this step.
        if (activity.getContentResolver().getType(uri) == null) Robolectric.setupContentProvider(MediaStoreStandIn.class, uri.getAuthority());
        // The supplier builds a fresh stream on each call, so the app can open the Uri more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    /** Answers the gallery request the activity just made with a picked image, and confirms it in the viewer. */
    static void answerGallery(Activity activity) throws Exception {
        // Takes the latest request started for a result. It must be a GET_CONTENT pick, and the
        // result carries the new image's Uri as its data.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(pickedImage(activity)));
        // The picked image is shown in a dialog whose upload button confirms the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpload).performClick();
    }

    @Test public void videoChallengeGalleryParticipateLikeViewShareMineTrending() throws Exception {
        ActivityMiroViaChallengeTypes menu = challengeMenu();
        row(menu.findViewById(R.id.recyclerView), 0).performClick();
        MiroViaChallengeMainActivity main = next(menu, MiroViaChallengeMainActivity.class);
        MiroViaChallengeMainBindingBase b = (MiroViaChallengeMainBindingBase) field(main, "binding");
        MiroViaViewModel vm = (MiroViaViewModel) field(main, "viewModel");
        // Waits for the single seeded video and for the rules, which load separately.
        waitFor(() -> vm.getVideos().size() == 1 && vm.getMiroViaRules().getValue() != null);
        // Flushes pending data binding so the snapshot shows the loaded rows.
        b.executePendingBindings();
        snap(main, "challenge-video-gallery");

        // like, view, share on the seeded entry
        row(b.recyclerView, 0).findViewById(R.id.ivLike).performClick();
        // The seeded video starts with 2 likes, 10 views and 1 share, so each action is checked as
        // a rise of one.
        waitFor(() -> vm.getVideos().get(0).getLikes() == 3);
        row(b.recyclerView, 0).findViewById(R.id.containerVideo).performClick();
        waitFor(() -> vm.getVideos().get(0).getViews() == 11);
        // Opening the entry starts the player activity with the video id in the video extra.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityYoutubePlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("abcdefghijk", player.getStringExtra("video"));
        row(b.recyclerView, 0).findViewById(R.id.ivShare).performClick();
        waitFor(() -> vm.getVideos().get(0).getShares() == 2);
        // Sharing goes through a chooser. The wrapped intent's text carries the vote message.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Vote for Asha Rao"));

        // participate: rules, then the form with a photo from the gallery
        b.participateText.performClick();
        // Accepting the rules opens the participation bottom sheet, which is read from the
        // activity's bottomSheet field.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) field(main, "bottomSheet");
        sheet.findViewById(R.id.ivMale).performClick();
        sheet.findViewById(R.id.ivAdult).performClick();
        ((Spinner) sheet.findViewById(R.id.spinnerState)).setSelection(0);
        // The looper is idled so the state selection listener runs before the test polls for the
        // state's single district.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> ((Spinner) sheet.findViewById(R.id.spinnerDistrict)).getAdapter().getCount() == 1);
        ((Spinner) sheet.findViewById(R.id.spinnerDistrict)).setSelection(0);
        // another state: the district spinner stays at its first row, which now shows that state's district
        ((Spinner) sheet.findViewById(R.id.spinnerState)).setSelection(1);
        waitFor(() -> "Ernakulam".equals(((Spinner) sheet.findViewById(R.id.spinnerDistrict)).getSelectedItem()));
        // The activity's district field follows the value shown in the spinner, not its index.
        assertEquals("Ernakulam", field(main, "district"));
        ((EditText) sheet.findViewById(R.id.etParticipantName)).setText("Asha Rao");
        ((EditText) sheet.findViewById(R.id.etVideoTitle)).setText("Surya namaskar");
        ((EditText) sheet.findViewById(R.id.etVideoLink)).setText("https://www.youtube.com/watch?v=zyxwvutsrqp");
        sheet.findViewById(R.id.btnSelectImage).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of this chooser leads to the GET_CONTENT pick that is answered next.
        choose.getListView().performItemClick(null, 0, 0);
        answerGallery(main);
        snap(main, "participate-form");
        sheet.findViewById(R.id.btnSubmitNow).performClick();
        // Success is seen only in the toast text. The sheet must be dismissed after it.
        waitFor(() -> "Your entry has been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isShowing());

        // my videos: the user's own entries, the new one included, and only those when a query was typed before
        b.searchEditText.setText("zzz");
        settle();
        b.videoText.performClick();
        waitFor(() -> vm.getVideos().size() == 2);
        // Settling again and then checking the count makes sure no later reply replaces the two
        // entries, which are the seeded one and the new one.
        settle();
        assertEquals(2, vm.getVideos().size());
        b.executePendingBindings();
        snap(main, "my-videos");

        // trending: pick a category and an age group
        b.trendingText.performClick();
        Dialog trending = ShadowDialog.getLatestDialog();
        trending.findViewById(R.id.ivTrendingMale).performClick();
        trending.findViewById(R.id.ivAdult).performClick();
        // With a category and an age group picked, the button opens the trending tabs screen.
        trending.findViewById(R.id.btnShowTrending).performClick();
        snap(next(main, TrendingMiroViaChallengeTabActivity.class), "trending");

        // with the backend gone the trending request fails, and its progress still ends
        server.stop();
        b.trendingText.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.ivTrendingMale).performClick();
        again.findViewById(R.id.ivAdult).performClick();
        again.findViewById(R.id.btnShowTrending).performClick();
        // The progress dialog is read from the new screen's mProgressDialog field. It has to close
        // even though the request failed.
        android.app.ProgressDialog progress = (android.app.ProgressDialog) field(next(main, TrendingMiroViaChallengeTabActivity.class), "mProgressDialog");
        waitFor(() -> !progress.isShowing());
    }
    @Test public void artChallengeGalleryParticipateLikeViewShareMineTrending() throws Exception {
        ActivityMiroViaChallengeTypes menu = challengeMenu();
        row(menu.findViewById(R.id.recyclerView), 1).performClick();
        YogaArtMainActivity main = next(menu, YogaArtMainActivity.class);
        YogaArtMainBindingBase b = (YogaArtMainBindingBase) field(main, "binding");
        MiroViaViewModel vm = (MiroViaViewModel) field(main, "viewModel");
        // Waits for the single seeded art and for the rules.
        waitFor(() -> vm.getArts().size() == 1 && vm.getMiroViaRules().getValue() != null);
        b.executePendingBindings();
        snap(main, "art-gallery");

        row(b.recyclerView, 0).findViewById(R.id.ivLike).performClick();
        // The seeded art starts with 1 like, 4 views and 0 shares, so each action is checked as a
        // rise of one.
        waitFor(() -> vm.getArts().get(0).getLikes() == 2);
        row(b.recyclerView, 0).findViewById(R.id.containerVideo).performClick();
        waitFor(() -> vm.getArts().get(0).getViews() == 5);
        // Viewing an art opens a photo viewer dialog instead of a player, and it is dismissed
        // before the next click.
        Dialog art = ShadowDialog.getLatestDialog();
        assertTrue(art instanceof PhotoViewerDialog && art.isShowing());
        art.dismiss();
        row(b.recyclerView, 0).findViewById(R.id.ivShare).performClick();
        waitFor(() -> vm.getArts().get(0).getShares() == 1);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Vote for Asha Rao"));

        // participate: rules, category, name, the participant's photo and the art, both from the gallery
        b.participateText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) field(main, "bottomSheet");
        sheet.findViewById(R.id.ivYoung).performClick();
        ((EditText) sheet.findViewById(R.id.etParticipantName)).setText("Asha Rao");
        sheet.findViewById(R.id.btnParticipantImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        answerGallery(main);
        sheet.findViewById(R.id.btnSelectFile).performClick();
        answerGallery(main);
        // The art file has its own picker. Once that pick is answered, the button's label reads
        // File Selected.
        assertEquals("File Selected", ((TextView) sheet.findViewById(R.id.btnSelectFile)).getText().toString());
        snap(main, "art-participate-form");
        sheet.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> "Your entry has been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!sheet.isShowing());

        // my arts: the user's own entries, the new one included, and only those when a query was typed before
        b.searchEditText.setText("zzz");
        settle();
        b.videoText.performClick();
        waitFor(() -> vm.getArts().size() == 2);
        settle();
        assertEquals(2, vm.getArts().size());
        b.executePendingBindings();
        assertEquals("senior", vm.getArts().get(0).getCategory());
        snap(main, "my-arts");

        b.trendingText.performClick();
        Dialog trending = ShadowDialog.getLatestDialog();
        trending.findViewById(R.id.ivTrendingYoung).performClick();
        // The art trending dialog applies with btnApply after only a category is picked.
        trending.findViewById(R.id.btnApply).performClick();
        snap(next(main, YogaArtTrendingMainActivity.class), "art-trending");
    }
}
