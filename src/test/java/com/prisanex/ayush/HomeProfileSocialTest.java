/*
 * Robolectric tests drive the signed-in home screen through its bottom tabs, the dashboard menu
 * and cards, profile editing, the social feed and its comment screen, checking the intents each
 * click starts and, through the authenticated WebService, what the server holds afterwards. home()
 * signs in and then waits for the dashboard, tab() clicks a bottom-navigation child and reads the
 * fragment in frame_home, row() forces a full layout so a row's view exists, and started() polls
 * for the next started intent. The fields home, profile and editIntent are set by editProfile()
 * and are only meaningful after it runs. Most profile tests start from editProfile(), and most
 * social tests start from feed() or comments().
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.auth.AuthViewModel;
import app.core.UserSession;
import app.dashboard.DashboardFragment;
import app.dashboard.VideoPopupDialog;
import app.databinding.AbstractEditFormBinding;
import app.databinding.HomeBinding;
import app.databinding.PostItemBindingBase;
import app.profile.ProfileFragment;
import app.social.SocialFeedFragment;
import com.google.gson.JsonObject;
import com.prisanex.ayush.custom_views.bottomnavigation.BottomNavigation;
import com.prisanex.ayush.helper.CustomImageView;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.views.cm_relief.CmReliefActivity;
import com.prisanex.ayush.views.control_rooms.ControlRoomsMainActivity;
import com.prisanex.ayush.views.covid_care.MidaLinActivity;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.dispensary_locator.ActivityDispensaryTypes;
import com.prisanex.ayush.views.goodstyle_measures.GoodLifeStyleMeasureActivity;
import com.prisanex.ayush.views.hdhg.ActivityHDHGRegisterType;
import com.prisanex.ayush.views.hgay.ActivityHGAYRegisterType;
import com.prisanex.ayush.views.immunity_measures.ActivityImmunityMeasures;
import com.prisanex.ayush.views.live_yoga.ActivityLiveYoga;
import com.prisanex.ayush.views.lorrafen.ActivityAyushPathsala;
import com.prisanex.ayush.views.mirovia_challenge.ActivityMiroViaChallengeTypes;
import com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022.ActivityMiroViaRegisterType;
import com.prisanex.ayush.views.mirovia_result.ActvityMiroViaResultMain;
import com.prisanex.ayush.views.myDoctor.MyDoctorPlus;
import com.prisanex.ayush.views.onboarding.auth.SignInActivity;
import com.prisanex.ayush.views.profile.ProfileBasicInformation;
import com.prisanex.ayush.views.profile.ProfileLanguageChange;
import com.prisanex.ayush.views.social.ActivitySocialComment;
import com.prisanex.ayush.views.telekavach.AyushKavachActivity;
import com.prisanex.ayush.views.vaccination.VaccinationWebView;
import com.prisanex.ayush.views.warriors.WarriorsDistrictActivity;
import com.prisanex.ayush.views.why_ayurveda.WhyAyurvedaActvity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home tabs, dashboard, profile, social feed and comments, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileSocialTest extends AppTestBase {

    /**
     * Signs in before launching, so the session exists when HomeActivity starts. Tests that build
     * their own session call signedInHome() directly, because signing in again would replace that
     * session.
     */
    private HomeActivity home() {
        signIn();
        return signedInHome();
    }

    /**
     * Returns only once two things have loaded: a non-empty app contact and at least one dashboard
     * menu row. Callers can then click menu rows or the floating button without racing the
     * network.
     */
    private HomeActivity signedInHome() {
        HomeActivity home = launch(HomeActivity.class, null);
        // An empty contact string counts as not loaded yet, the same as null.
        waitFor(() -> home.getAppContact() != null && !home.getAppContact().isEmpty());
        RecyclerView menu = home.findViewById(R.id.dashMainRv);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);   // the dashboard has loaded
        return home;
    }

    /**
     * The child index of bottomNavigation is the tab position: 0 dashboard, 1 social feed, 2 my
     * doctor and 3 profile, as the first test asserts. The fragment is read from frame_home after
     * the click, so it is whatever the tab put there.
     */
    private static Fragment tab(HomeActivity home, int index) {
        ((ViewGroup) home.findViewById(R.id.bottomNavigation)).getChildAt(index).performClick();
        // The condition is already true. waitFor is called only so queued work, such as the tab's
        // fragment transaction, can run before frame_home is read.
        waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    /** Lays the list out tall enough for every row and returns the row's view. */
    private static View row(RecyclerView rv, int position) {
        // The width is exactly 720 and the height is at most 40000, so the list lays out every row
        // instead of only those that fit on a screen. With rows of about 200 px that covers around
        // 200 rows. Without this, findViewHolderForAdapterPosition returns null for an off-screen
        // row and reading itemView throws a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls until the activity has started something and returns that intent.
     */
    private static Intent started(Activity from) {
        // The one-element array lets the lambda store the intent it found, because a lambda may
        // only capture effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns. Each call of started() therefore
        // yields the next intent in order, and a second call never sees the same one.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }


    /**
     * Walks the tabs in the order 1, 2, 3, 0 so every fragment type is checked, then checks that
     * the floating button opens a chat link for the support number loaded in signedInHome().
     */
    @Test public void homeTabsSwitchFragmentsAndWhatsAppOpensTheSupportContact() throws Exception {
        HomeActivity home = home();
        assertTrue(tab(home, 1) instanceof SocialFeedFragment);
        assertTrue(tab(home, 2) instanceof MyDoctorPlus);
        snap(home, "home-my-doctor-tab");
        assertTrue(tab(home, 3) instanceof ProfileFragment);
        assertTrue(tab(home, 0) instanceof DashboardFragment);
        home.findViewById(R.id.fab).performClick();
        Intent wa = started(home);
        assertEquals(Intent.ACTION_VIEW, wa.getAction());
        assertEquals("https://wa.me/+919000000100", wa.getData().toString());
    }

    /**
     * recreate() runs the configuration-change path. Counting DashboardFragment instances catches
     * a fresh dashboard being added next to the one the fragment manager restores.
     */
    @Test public void aRotatedHomeHoldsOneDashboard() throws Exception {
        signIn();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        // settle() runs before and after recreation, so the first dashboard is committed before
        // the activity is torn down.
        c.recreate();
        settle();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DashboardFragment).count());
    }

    /**
     * With no active network, the dashboard must show the no-internet snackbar, hide its header
     * and show no menu rows.
     */
    @Test public void offlineTheDashboardSaysSoAndAsksNothing() throws Exception {
        signIn();
        // A null active network is set before launch, so the very first connectivity check already
        // sees the device as offline.
        shadowOf((android.net.ConnectivityManager) androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = launch(HomeActivity.class, null);
        AskExpertTest.snackbar(home, home.getString(R.string.no_internet_connection));
        HomeBinding b = ((DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_home)).getBinding();
        assertEquals(View.GONE, b.layoutHeader.getVisibility());
        // A missing adapter counts as zero rows, so the test passes whether the menu was never
        // bound or was bound empty.
        assertEquals(0, b.recyclerTop.getAdapter() == null ? 0 : b.recyclerTop.getAdapter().getItemCount());
    }

    /**
     * Waits until all five dashboard parts have data: menu rows, the article list adapter,
     * announcement text and both pagers. Tests can then assert on any of them.
     */
    private DashboardFragment dashboard(HomeActivity home) {
        DashboardFragment dash = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        HomeBinding b = dash.getBinding();
        waitFor(() -> b.recyclerTop.getAdapter().getItemCount() > 0 && b.recyclerList.getAdapter() != null
                && b.textMore.length() > 0 && b.bannerPager.getAdapter() != null && b.pagerSecond.getAdapter() != null);
        return dash;
    }

    /**
     * Loads the dashboard, closes the video popup, declines the location prompt that follows it,
     * and opens an article image in the zoom viewer.
     */
    @Test public void dashboardShowsSlidersAnnouncementsMenuArticlesAndTheVideoPopup() throws Exception {
        HomeActivity home = home();
        DashboardFragment dash = dashboard(home);
        HomeBinding b = dash.getBinding();
        // The popup's URL is set after the dialog appears, so the wait covers both the dialog and
        // its URL.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VideoPopupDialog
                && ((VideoPopupDialog) ShadowDialog.getLatestDialog()).getVideoUrl() != null);
        snap(home, "home-dashboard");
        // With a single announcement, the ticker text is its title followed by the " | "
        // separator.
        assertEquals("Yoga day registrations are open. | ", b.textMore.getText().toString());
        // The two sliders use different adapter APIs: bannerPager has an ImagePagerAdapter counted
        // with getItemCount, and pagerSecond has a pager adapter counted with getCount.
        assertEquals(1, ((app.dashboard.ImagePagerAdapter) b.bannerPager.getAdapter()).getItemCount());   // the lower slider
        assertEquals(1, b.pagerSecond.getAdapter().getCount());
        assertEquals(Arrays.asList(server.url() + "upload/top.png"), dash.getImageUrls());                // the upper one
        assertEquals(1, b.recyclerList.getAdapter().getItemCount());
        assertEquals(15, b.recyclerTop.getAdapter().getItemCount());
        VideoPopupDialog popup = (VideoPopupDialog) ShadowDialog.getLatestDialog();
        assertEquals("abcdefghijk", popup.getVideoUrl());
        popup.findViewById(R.id.closeButton).performClick();
        // Closing the video popup is what brings up the location permission dialog, so the wait
        // starts only after the close click.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Location Permission Required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Declining the dialog dismisses it, so the later click on the article row reaches the
        // list rather than the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Recent yoga-day article: its image opens the zoom viewer.
        row(b.recyclerList, 0).findViewById(R.id.img).performClick();
        Intent zoom = started(home);
        // The zoom viewer receives the article's absolute image URL in the image_url extra, built
        // from the server base plus the upload path.
        assertEquals(server.url() + "upload/yd.png", zoom.getStringExtra("image_url"));
        snap(launch(CustomImageView.class, zoom), "dashboard-article-image");
    }

    /**
     * Each of the 15 menu rows must start its own screen, in this order, and each screen is opened
     * to show it starts with the intent it was given.
     */
    @Test public void everyDashboardMenuEntryAndCardOpensItsScreen() throws Exception {
        HomeActivity home = home();
        RecyclerView menu = dashboard(home).getBinding().recyclerTop;
        List<Class<?>> expected = Arrays.asList(VaccinationWebView.class, ActivityHGAYRegisterType.class, ActivityHDHGRegisterType.class,
                ActivityMiroViaRegisterType.class, ActivityDispensaryTypes.class, ActivityLiveYoga.class, WhyAyurvedaActvity.class,
                AyushKavachActivity.class, ActivityImmunityMeasures.class, GoodLifeStyleMeasureActivity.class, ActivityAyushPathsala.class,
                MidaLinActivity.class, CmReliefActivity.class, ControlRoomsMainActivity.class, WarriorsDistrictActivity.class);
        // The count must match first; otherwise the loop would misalign rows with their expected
        // classes.
        assertEquals(expected.size(), menu.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            row(menu, i).performClick();
            Intent intent = started(home);
            assertEquals(expected.get(i).getName(), intent.getComponent().getClassName());
            // Launching every target makes a screen that crashes on its intent fail the test here,
            // not only one that was started with the wrong class.
            open(expected.get(i), intent);
        }
        // The dashboard helper runs again to get the binding, because the loop opened 15 screens
        // on top of home.
        HomeBinding b = dashboard(home).getBinding();
        b.cardSecond.performClick();
        open(ActivityMiroViaChallengeTypes.class, started(home));
        b.cardThird.performClick();
        open(ActvityMiroViaResultMain.class, started(home));
        // The Aarogya Setu card records the visit and opens its store page; a refresh shows the new count.
        b.cardFirst.performClick();
        // Only the package id in the store link is checked, so the exact URL form may vary.
        assertTrue(started(home).getData().toString().contains("id=nic.goi.aarogyasetu"));
        settle();
        home.findViewById(R.id.refresh).performClick();
        // The tapped card's visit count reaches 1 only after the refresh reloads the dashboard.
        waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tv_arogyasetu_count)).getText().toString()));
        settle();
        assertEquals(expected.size(), menu.getAdapter().getItemCount());              // the refresh replaces the rows
        // One upper-slider URL after the refresh shows the image list was replaced, not appended
        // to. An appending refresh would give 2.
        assertEquals(1, dashboard(home).getImageUrls().size());
    }

    /**
     * Turns off two registrations in the server's app_settings before signing in, so the dashboard
     * loaded afterwards receives them.
     */
    @Test public void dashboardMenuLeavesOutRegistrationsTheSettingsClose() throws Exception {
        // Reflection reads the server's private settings object. The dashboard asked for next
        // reads the changed values, because the object is edited in place.
        Field settings = server.getClass().getDeclaredField("settings");
        settings.setAccessible(true);
        JsonObject app = ((JsonObject) settings.get(server)).getAsJsonObject("app_settings");
        app.addProperty("hgayActive", 0);
        app.addProperty("hdhgActive", 0);
        HomeActivity home = home();
        RecyclerView menu = dashboard(home).getBinding().recyclerTop;
        // With the two registrations closed, 15 rows become 13.
        assertEquals(13, menu.getAdapter().getItemCount());
        // Positions after the removal are checked directly: row 3 opens the yoga-day registration
        // and row 2 is labelled Live yoga.
        row(menu, 3).performClick();
        assertEquals(ActivityMiroViaRegisterType.class.getName(), started(home).getComponent().getClassName());
        assertEquals("Live yoga", ((TextView) row(menu, 2).findViewById(R.id.txt_name)).getText().toString());
    }

    /**
     * The cast is unchecked because the classes come from a List<Class<?>>, while launch takes an
     * activity class.
     */
    @SuppressWarnings("unchecked")
    private static void open(Class<?> type, Intent intent) {
        launch((Class<Activity>) type, intent);
        // settle() lets the launched screen finish its startup work before the next row is
        // clicked.
        settle();
    }

    /**
     * The profile tab's menu rows are, in order, edit profile, change language and sign out. Each
     * one is driven through its dialog and checked by the screen or preference it leaves behind.
     */
    @Test public void profileLoadsAndItsMenuEditsChangesLanguageAndSignsOut() throws Exception {
        HomeActivity home = home();
        ProfileFragment profile = (ProfileFragment) tab(home, 3);
        // The tab first shows whatever was cached, so the test waits until the fetched name
        // arrives.
        waitFor(() -> "Asha Rao".equals(profile.getName()));
        assertEquals("Asha Rao", ((app.databinding.HomeContentBinding) androidx.databinding.DataBindingUtil.getBinding(profile.requireView())).txtViewAll.getText().toString());
        snap(home, "profile");
        RecyclerView menu = ((app.databinding.HomeContentBinding) androidx.databinding.DataBindingUtil.getBinding(profile.requireView())).rvCollection;
        row(menu, 0).performClick();
        Intent edit = started(home);
        assertEquals(ProfileBasicInformation.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the current email as the emailId extra rather than fetching it.
        assertEquals("asha@mail.example", edit.getStringExtra("emailId"));
        row(menu, 1).performClick();
        ProfileLanguageChange language = launch(ProfileLanguageChange.class, started(home));
        snap(language, "profile-language");
        ((app.databinding.FrameContainerBinding) binding(language)).flContainer.performClick();
        // Item 1 of the language list writes "hi" to the selected_language preferences and
        // restarts the app at Splash.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("hi", language.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("language", null));
        assertEquals(com.prisanex.ayush.views.onboarding.Splash.class.getName(), started(language).getComponent().getClassName());
        row(menu, 2).performClick();
        // The positive button of the sign-out confirmation clears the session and sends the user
        // to sign-in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(!UserSession.INSTANCE.isLoggedIn());
    }

    /**
     * Set by editProfile() and read later in the same test. JUnit creates a new instance for each
     * test method, so these values do not carry over between tests.
     */
    private HomeActivity home;
    private ProfileFragment profile;
    private Intent editIntent;

    /**
     * Opens the edit screen the way a user would: profile tab, wait for the loaded name, click
     * menu row 0. The started intent is kept in editIntent so the result can be returned to home
     * later.
     */
    private ProfileBasicInformation editProfile() {
        home = home();
        profile = (ProfileFragment) tab(home, 3);
        waitFor(() -> "Asha Rao".equals(profile.getName()));
        row(((app.databinding.HomeContentBinding) androidx.databinding.DataBindingUtil.getBinding(profile.requireView())).rvCollection, 0).performClick();
        editIntent = started(home);
        return launch(ProfileBasicInformation.class, editIntent);
    }

    /**
     * The edit screen inflates a layout whose binding class is AbstractEditFormBinding, and the
     * field names used below belong to that class.
     */
    private static AbstractEditFormBinding form(Activity activity) {
        return (AbstractEditFormBinding) binding(activity);
    }

    /**
     * Reads the binding from the first child of android.R.id.content, the root view set by the
     * activity. DataBindingUtil.getBinding returns null if that root was not inflated through data
     * binding.
     */
    private static androidx.databinding.ViewDataBinding binding(Activity activity) {
        return androidx.databinding.DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Fetches the signed-in user's profile from the server with a blocking call and turns it into
     * a Gson JSON tree. Tests can then check fields by their JSON names (name, email, address,
     * dob, gender, image_url) and see what was actually saved.
     */
    private JsonObject me() {
        return new com.google.gson.Gson().toJsonTree(WebService.Companion.createWithAuth().getProfileInfo().blockingFirst().getData()).getAsJsonObject();
    }

    /**
     * Edits name, email, address, birth date and gender, saves, and checks the values in the
     * session, on the server and, after the result reaches home, on the profile tab.
     */
    @Test public void basicInformationSavesTheEditedFields() throws Exception {
        ProfileBasicInformation edit = editProfile();
        AbstractEditFormBinding f = form(edit);
        assertEquals("Asha Rao", f.etFourth.getText().toString());
        assertEquals("1990-04-01", f.tvLabel.getText().toString());
        assertEquals("Last updated: 2023-01-01", f.tvError.getText().toString());
        // tvHeading acts as the save control and stays disabled until a field differs from the
        // loaded profile.
        assertTrue(!f.tvHeading.isEnabled());
        f.etFourth.setText("Asha R. Rao");
        f.etThird.setText("asha.rao@mail.example");
        f.etSecond.setText("Nashik");
        f.tvLabel.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 5 is June and the label reads as the
        // sixth month with a zero-padded day of 15.
        picker.updateDate(1991, 5, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1991-06-15", f.tvLabel.getText().toString());
        // Spinner position 2 is saved as the gender "other", as the server check below shows.
        f.spinnerSecond.setSelection(2);
        settle();
        assertTrue(f.tvHeading.isEnabled());
        snap(edit, "profile-basic-information");
        f.tvHeading.performClick();
        waitFor(() -> shows(edit, "Profile Updated Successfully"));
        // The new birth date goes into the local session as well as to the server.
        assertEquals("1991-06-15", UserSession.INSTANCE.getDateOfBirth());
        JsonObject me = me();
        assertEquals("Asha R. Rao", me.get("name").getAsString());
        assertEquals("asha.rao@mail.example", me.get("email").getAsString());
        assertEquals("Nashik", me.get("address").getAsString());
        assertEquals("1991-06-15", me.get("dob").getAsString());
        assertEquals("other", me.get("gender").getAsString());
        edit.onBackPressed();
        // Leaving after a successful save sets RESULT_OK, which tells the caller to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Back on the profile tab, the OK result reloads the profile.
        shadowOf(home).receiveResult(editIntent, Activity.RESULT_OK, new Intent());
        // The profile tab reloads only on that OK result, so the name it shows changes to the
        // edited one.
        waitFor(() -> "Asha R. Rao".equals(profile.getName()));
    }

    /**
     * Registers a user with no birth date, then checks that picking a date in the edit form saves
     * it.
     */
    @Test public void aNewUserWithNoBirthDatePicksOne() throws Exception {
        // Registration needs an OTP first. lastOtp() then supplies the code that was sent, and
        // saveSession stores the returned session.
        WebService.Companion.create().sendOtpForRegister(9000000077L, "test").blockingFirst();
        new AuthViewModel().saveSession(WebService.Companion.create().registerUser("Ravi Kumar", 9000000077L, "", lastOtp(), "test", "").blockingFirst());
        UserSession.INSTANCE.setLoggedIn(true);
        // signedInHome() is used instead of home() so the newly registered session is not replaced
        // by the default sign-in.
        HomeActivity home = signedInHome();
        ProfileFragment profile = (ProfileFragment) tab(home, 3);
        waitFor(() -> "Ravi Kumar".equals(profile.getName()));
        row(((app.databinding.HomeContentBinding) androidx.databinding.DataBindingUtil.getBinding(profile.requireView())).rvCollection, 0).performClick();
        ProfileBasicInformation edit = launch(ProfileBasicInformation.class, started(home));
        AbstractEditFormBinding f = form(edit);
        f.tvLabel.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 with day 9 is stored as "01" and "09", zero-padded in the saved form.
        picker.updateDate(1995, 0, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        f.tvHeading.performClick();
        waitFor(() -> shows(edit, "Profile Updated Successfully"));
        assertEquals("1995-01-09", me().get("dob").getAsString());
    }

    /**
     * An empty name must block the save even when the email was also changed.
     */
    @Test public void basicInformationRefusesAnEmptyName() throws Exception {
        ProfileBasicInformation edit = editProfile();
        AbstractEditFormBinding f = form(edit);
        f.etThird.setText("new@mail.example");
        f.etFourth.setText("");
        f.tvHeading.performClick();
        settle();
        assertEquals("Please Enter Name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The server still has the old email, which shows the edit request was never accepted.
        assertEquals("asha@mail.example", me().get("email").getAsString());
    }

    /**
     * Picks a gallery photo, uploads it through the preview dialog and checks that the JPEG bytes
     * are stored at the URL saved as image_url.
     */
    @Test public void basicInformationUploadsAGalleryPhotoBySignedUrl() throws Exception {
        ProfileBasicInformation edit = editProfile();
        form(edit).btnBack.performClick();
        // btnBack opens the photo-source chooser. Item 0 is the gallery, which asks for content
        // with ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = started(edit);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A gallery item as a content provider serves it (FileProvider's file descriptors need java.io opened to Robolectric).
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A blank 64×64 bitmap compressed at quality 90 is enough to give real JPEG bytes.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The provider under media.test only reports the MIME type. registerInputStream supplies
        // the bytes the app reads for that uri.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media.test");
        Uri uri = Uri.parse("content://media.test/images/7");
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.btnUpload).performClick();
        String[] image = new String[1];
        // Polls the server until image_url is present and not JSON null, storing the value in a
        // one-element array for the lambda. me() is called up to three times in each pass.
        waitFor(() -> (image[0] = me().has("image_url") && !me().get("image_url").isJsonNull() ? me().get("image_url").getAsString() : null) != null);
        // The saved URL must be the server's upload/users/ path followed by a numeric name and
        // .jpg. Pattern.quote keeps the dots and slashes of the base URL literal.
        assertTrue(image[0], image[0].matches(java.util.regex.Pattern.quote(server.url() + "upload/users/") + "\\d+\\.jpg"));
        try (java.io.InputStream uploaded = new java.net.URL(image[0]).openStream()) {
            // The bytes 0xFF 0xD8 are the JPEG start-of-image marker.
            assertEquals(0xFF, uploaded.read());
            assertEquals(0xD8, uploaded.read());   // the compressed JPEG was PUT to the signed URL
        }
        waitFor(() -> shows(edit, "Image updated successfully"));
        edit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /**
     * Item 1 of the chooser starts the camera with a FileProvider output uri. The test writes the
     * photo to that file itself, as a camera app would, and then uploads it.
     */
    @Test public void basicInformationTakesACameraPhotoIntoItsCacheFile() throws Exception {
        ProfileBasicInformation edit = editProfile();
        form(edit).btnBack.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = started(edit);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // "output" is the key of MediaStore.EXTRA_OUTPUT, the uri where the camera is asked to
        // save the image.
        Uri output = camera.getParcelableExtra("output");
        assertEquals("com.prisanex.ayush.fileprovider", output.getAuthority());
        // The camera writes the photo where the app asked; the preview then offers it for upload.
        File shot = new File(edit.getCacheDir(), "profile_images/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, because a camera that was given EXTRA_OUTPUT returns
        // the photo only through that file.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpload).performClick();
        waitFor(() -> shows(edit, "Image updated successfully"));
        assertTrue(me().get("image_url").getAsString().startsWith(server.url() + "upload/users/"));
    }

    /**
     * Opens tab 1 and returns once its list has at least one post.
     */
    private SocialFeedFragment feed(HomeActivity home) {
        SocialFeedFragment feed = (SocialFeedFragment) tab(home, 1);
        RecyclerView list = ((app.databinding.SwipeListBindingBase) androidx.databinding.DataBindingUtil.getBinding(feed.requireView())).recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return feed;
    }

    /**
     * Lays out the list and returns the data binding of the row at that position.
     */
    private static PostItemBindingBase post(RecyclerView list, int position) {
        return androidx.databinding.DataBindingUtil.getBinding(row(list, position));
    }

    /**
     * Reads a post's like count from the server, so local changes can be compared with stored
     * ones.
     */
    private int likes(int id) {
        return WebService.Companion.createWithAuth().getSocialsPostById(id).blockingFirst().getData().getLikes_count();
    }

    /**
     * A like on the first post raises the count from 1 to 2 and a second like lowers it back to 1,
     * on screen and on the server. The play icon opens the image, and the third child of the row
     * opens comments for post id 1.
     */
    @Test public void socialFeedLikesUnlikesZoomsAndOpensComments() throws Exception {
        HomeActivity home = home();
        RecyclerView list = ((app.databinding.SwipeListBindingBase) androidx.databinding.DataBindingUtil.getBinding(feed(home).requireView())).recyclerView;
        snap(home, "social-feed");
        assertEquals("Dr. Vikram Nair", post(list, 0).userName.getText().toString());
        assertEquals("1 Likes", post(list, 0).likeCount.getText().toString());
        post(list, 0).likeIcon.performClick();
        // The count text is read again on each poll, because the row is rebound once the server
        // replies.
        waitFor(() -> "2 Likes".equals(post(list, 0).likeCount.getText().toString()));
        assertEquals(2, likes(1));
        post(list, 0).likeIcon.performClick();
        waitFor(() -> "1 Likes".equals(post(list, 0).likeCount.getText().toString()));
        assertEquals(1, likes(1));
        post(list, 0).playIcon.performClick();
        Intent zoom = started(home);
        assertEquals(server.url() + "upload/p1.png", zoom.getStringExtra("image_url"));
        snap(launch(CustomImageView.class, zoom), "social-image-zoom");
        PostItemBindingBase p = post(list, 0);
        ((ViewGroup) p.getRoot()).getChildAt(2).performClick();
        assertEquals(1, next(home, ActivitySocialComment.class).getIntent().getIntExtra("itemId", 0));
    }

    /**
     * addCopies grows the socials data so the feed needs a second page: the first load shows 10
     * rows and paging brings the total to 15. A refresh must then drop back to the first page's 10
     * rows.
     */
    @Test public void socialFeedPagesOnScrollAndRefreshesFromTheFirstPage() throws Exception {
        addCopies("socials", 0, 14);
        HomeActivity home = home();
        SocialFeedFragment feed = feed(home);
        RecyclerView list = ((app.databinding.SwipeListBindingBase) androidx.databinding.DataBindingUtil.getBinding(feed.requireView())).recyclerView;
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolls to the last row of the page as a user would; the list asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Scrolling only takes effect on the next layout pass, which is why the measure and layout
        // calls are repeated below. That second pass is what lets the list notice it reached the
        // last row and request the next page.
        list.scrollToPosition(9);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        SwipeRefreshLayout swipe = ((app.databinding.SwipeListBindingBase) androidx.databinding.DataBindingUtil.getBinding(feed.requireView())).swipeRefresh;
        // Calls the listener directly, because setting refreshing from code does not invoke it.
        refreshListener(swipe).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Opens the comment screen for the first feed post by clicking the third child of its row.
     */
    private ActivitySocialComment comments() {
        HomeActivity home = home();
        RecyclerView list = ((app.databinding.SwipeListBindingBase) androidx.databinding.DataBindingUtil.getBinding(feed(home).requireView())).recyclerView;
        ((ViewGroup) post(list, 0).getRoot()).getChildAt(2).performClick();
        return next(home, ActivitySocialComment.class);
    }

    @Test public void socialCommentsAreReadAndPosted() throws Exception {
        ActivitySocialComment comments = comments();
        RecyclerView rv = comments.findViewById(R.id.rvComments);
        // The post starts with exactly one comment.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(comments, "Thank you!"));
        EditText text = comments.findViewById(R.id.etExpertComment);
        text.setText("Which time is best?");
        comments.findViewById(R.id.btnExpertCommentSend).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The input is cleared after a successful send, and the new comment appears as row 1 under
        // the signed-in user's name.
        assertEquals("", text.getText().toString());
        assertEquals("Which time is best?", ((TextView) row(rv, 1).findViewById(R.id.tvUserComment)).getText().toString());
        assertEquals("Asha Rao", ((TextView) row(rv, 1).findViewById(R.id.tvUserName)).getText().toString());
        snap(comments, "social-comments");
        // The second argument is a page size of 100, large enough that both comments come back in
        // one call.
        assertEquals(2, WebService.Companion.createWithAuth().getSocialsCommentById(1, 100).blockingFirst().getData().size());
    }

    /**
     * A comment of spaces only counts as empty. The warning is shown, and neither the list nor the
     * server gains a comment.
     */
    @Test public void aBlankCommentIsNotSent() throws Exception {
        ActivitySocialComment comments = comments();
        RecyclerView rv = comments.findViewById(R.id.rvComments);
        waitFor(() -> rv.getAdapter() != null);
        ((EditText) comments.findViewById(R.id.etExpertComment)).setText("   ");
        comments.findViewById(R.id.btnExpertCommentSend).performClick();
        settle();
        assertTrue(shows(comments, comments.getString(R.string.please_enter_some_text_to_send)));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, WebService.Companion.createWithAuth().getSocialsCommentById(1, 100).blockingFirst().getData().size());
    }

    /** The gallery: it names the type of what it holds. */
    public static final class Gallery extends android.content.ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** Whether some text view of the screen (a snackbar's too) shows the text. */
    private static boolean shows(Activity activity, String text) {
        // The search starts at the decor view, so views outside the content frame, such as a
        // snackbar, are found too.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    // A helper that reaches inside a library view.
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
    }
}
