/*
 * Robolectric tests for the services listed in Home's main dashboard list, and for the vaccination
 * OTP sign-in, which is launched directly. fromDashboard signs in, finds the menu item whose name
 * equals a string resource, taps it and returns the started screen. row lays a list out tall
 * enough to bind a holder for a row that has none yet. get reads JSON from the server with the
 * session's bearer token, so a test can check what a tap stored there. The tests cover dispensary
 * search, control rooms, CM relief, COVID care cards, tele-kavach, vaccination and warriors,
 * checking lists, toasts, the clipboard, started intents and server state.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.DashItem;
import app.dashboard.ClickableAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisanex.ayush.helper.CustomImageView;
import com.prisanex.ayush.views.cm_relief.CmReliefActivity;
import com.prisanex.ayush.views.control_rooms.ControlRoomsMainActivity;
import com.prisanex.ayush.views.covid_care.MidaLinActivity;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.dispensary_locator.ActivityDispensarySearch;
import com.prisanex.ayush.views.dispensary_locator.ActivityDispensaryTypes;
import com.prisanex.ayush.views.telekavach.ActivityTeleKavach;
import com.prisanex.ayush.views.telekavach.ActivityTeleKavachDoctorList;
import com.prisanex.ayush.views.telekavach.AyushKavachActivity;
import com.prisanex.ayush.views.vaccination.RegisterMemberActivity;
import com.prisanex.ayush.views.vaccination.VaccinationActivity;
import com.prisanex.ayush.views.vaccination.VaccinationOTPActivity;
import com.prisanex.ayush.views.vaccination.VaccinationWebView;
import com.prisanex.ayush.views.vaccination.WelcomeActivity;
import com.prisanex.ayush.views.warriors.WarriorsDistrictActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import midalin.MidaLinAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The services reached from the dashboard menu (and the vaccination sign-in), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestBase {

    /** Signs in, opens Home and taps the dashboard menu entry with the given title. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T fromDashboard(int title, Class<T> type) {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.dashMainRv);
        // Polls until the adapter is attached and has items. The name search below has no bound
        // and throws IndexOutOfBoundsException if no item carries the title.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        ClickableAdapter<DashItem> items = (ClickableAdapter<DashItem>) menu.getAdapter();
        // Items are matched by their displayed name against the resolved string resource, so the
        // position follows the menu's current order.
        int position = 0;
        while (!items.getItems().get(position).getName().equals(home.getString(title))) position++;
        row(menu, position).performClick();
        return next(home, type);
    }

    /** The laid-out view of one row. */
    private static View row(RecyclerView list, int position) {
        // Idling first lets pending adapter updates bind their holders before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) return holder.itemView;
        // A list with no width has not been laid out, so a 720-pixel width is used to give it one.
        int width = list.getWidth() > 0 ? list.getWidth() : 720;   // off screen: lay the list out tall enough
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
        // If the position is still unbound after the 4000-pixel layout,
        // findViewHolderForAdapterPosition returns null and this line throws a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A GET on the stand-in as the signed-in user. */
    private JsonObject get(String path) throws Exception {
        // The path is appended after "api/". For example, get("v1/covid-cares") requests
        // server.url() + "api/v1/covid-cares".
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + app.core.UserSession.INSTANCE.getToken());
        // The whole body is read as UTF-8 and must be a JSON object. Another JSON shape makes
        // getAsJsonObject throw, and an error status makes getInputStream throw IOException.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- 42. dispensary locator

    private ActivityDispensarySearch openDispensarySearch(int stream) throws Exception {
        // stream is the row position in the dispensary-types list. The tests use 0 for the ayurved
        // stream and 2 for unani.
        ActivityDispensaryTypes types = fromDashboard(R.string.dispensary_locator, ActivityDispensaryTypes.class);
        snap(types, "dispensary-types");
        row(types.findViewById(R.id.recyclerView), stream).performClick();
        ActivityDispensarySearch search = next(types, ActivityDispensarySearch.class);
        Spinner district = search.findViewById(R.id.spinnerDistrict), block = search.findViewById(R.id.spinnerBlock);
        // Both spinners must have adapters before tests count or select their entries.
        waitFor(() -> district.getAdapter() != null && block.getAdapter() != null);
        return search;
    }

    @Test public void dispensariesByPinCodeDistrictOrBlock() throws Exception {
        ActivityDispensarySearch search = openDispensarySearch(0);
        RecyclerView results = search.findViewById(R.id.rvDispensary);
        ((EditText) search.findViewById(R.id.edtPinCode)).setText("411004");
        // A pin code alone is enough to search.
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> count(results) == 1);
        View first = row(results, 0);
        assertEquals("Govt Ayurved Dispensary", text(first, R.id.dispensaryName));
        // The address line is shown as the city, a dash and the pin code.
        assertEquals("Pune - 411004", text(first, R.id.addressLine));
        snap(search, "dispensary-search");

        Spinner district = search.findViewById(R.id.spinnerDistrict);
        assertEquals(2, district.getAdapter().getCount());   // "Select" and Pune: only the ayurved stream's districts
        // Choosing the district is a new criterion, and it is then used alone for the next search.
        district.setSelection(1);
        waitFor(() -> count(results) == 0);                   // a new criterion clears the old results and the pin code
        assertEquals("", ((EditText) search.findViewById(R.id.edtPinCode)).getText().toString());
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> count(results) == 1);

        Spinner block = search.findViewById(R.id.spinnerBlock);
        block.setSelection(1);
        // Picking a block clears the results and resets the district spinner to its "Select"
        // entry, so only the block drives the next search.
        waitFor(() -> count(results) == 0 && district.getSelectedItemPosition() == 0);
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> count(results) == 1);
        // The block search returns the same dispensary, and its street address is checked here.
        assertEquals("FC Road", text(row(results, 0), R.id.address));
    }

    @Test public void dispensarySearchNeedsACriterionAndToastsNoData() throws Exception {
        ActivityDispensarySearch search = openDispensarySearch(2);
        // With no pin, district or block, the search refuses at once with a toast.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("Please fill input data", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edtPinCode)).setText("411004");   // an ayurved pin code, searched among unani
        search.findViewById(R.id.tvSearch).performClick();
        // The "No Data Found" toast comes after the search returns, so it is polled rather than
        // read at once.
        waitFor(() -> "No Data Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- 43. state control rooms

    @Test public void controlRoomsListFilterAndDial() throws Exception {
        ControlRoomsMainActivity rooms = fromDashboard(R.string.state_control, ControlRoomsMainActivity.class);
        RecyclerView list = rooms.findViewById(R.id.roomsRecycler);
        // The control-rooms list starts with two entries.
        waitFor(() -> count(list) == 2);
        snap(rooms, "control-rooms");
        ((EditText) rooms.findViewById(R.id.searchEditText)).setText("ker");
        // "ker" leaves only "Kerala", so the filter matches without regard to case.
        waitFor(() -> count(list) == 1);
        View kerala = row(list, 0);
        assertEquals("Kerala", text(kerala, R.id.tvDistrict));
        kerala.performClick();
        Intent dial = shadowOf(rooms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel://0484-0000000", dial.getDataString());
    }

    // ---------------------------------------------------------------- 44. CM relief fund

    @Test public void cmReliefCopiesAccountNumberAndIfsc() throws Exception {
        CmReliefActivity relief = fromDashboard(R.string.str_covid_fund, CmReliefActivity.class);
        snap(relief, "cm-relief");
        // Each copy button replaces the primary clip, so item 0 always holds the last value
        // copied.
        ClipboardManager clipboard = (ClipboardManager) relief.getSystemService(Context.CLIPBOARD_SERVICE);
        relief.findViewById(R.id.copyAccountNumberButton).performClick();
        assertEquals(relief.getString(R.string.cm_relief_account_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        relief.findViewById(R.id.copyIfscButton).performClick();
        assertEquals(relief.getString(R.string.cm_relief_ifsc), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        relief.findViewById(R.id.closeButton).performClick();
        // The close button finishes the activity.
        assertTrue(relief.isFinishing());
    }

    // ---------------------------------------------------------------- 45. COVID care

    private MidaLinAdapter.MidaLinViewHolder card(RecyclerView list) {
        // Called only so that row 0 gets laid out and bound before its holder is looked up and
        // cast.
        row(list, 0);
        return (MidaLinAdapter.MidaLinViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test public void covidCareCardsLikeUnlikeShareAndZoom() throws Exception {
        MidaLinActivity care = fromDashboard(R.string.covid_care, MidaLinActivity.class);
        RecyclerView list = care.findViewById(R.id.rvCards);
        waitFor(() -> count(list) == 1);
        assertEquals("Wash hands", card(list).getBinding().headingText.getText().toString());
        // The card starts at 5 likes.
        assertEquals("5", card(list).getBinding().likeText.getText().toString());
        snap(care, "covid-care");

        card(list).getBinding().shareIcon.performClick();   // the like star
        // The first tap raises the count to 6 on screen, and the server's stored card agrees.
        waitFor(() -> "6".equals(card(list).getBinding().likeText.getText().toString()));
        JsonObject stored = get("v1/covid-cares").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(6, stored.get("likes_count").getAsInt());
        // The server also records the current user's like as 1.
        assertEquals(1, stored.getAsJsonObject("current_user_stat").get("like_dislike").getAsInt());
        card(list).getBinding().shareIcon.performClick();   // again: unlike
        waitFor(() -> "5".equals(card(list).getBinding().likeText.getText().toString()));
        // The second tap takes the count back to 5 on the server as well.
        assertEquals(5, get("v1/covid-cares").getAsJsonArray("data").get(0).getAsJsonObject().get("likes_count").getAsInt());

        // Share: the loaded card picture goes out with the share text, and the share is counted.
        MidaLinAdapter.MidaLinViewHolder holder = card(list);
        // A 40×40 bitmap is placed on the card's picture view, so the share has an image to send
        // without loading one.
        holder.getBinding().closeIcon.setImageDrawable(new BitmapDrawable(care.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        holder.getBinding().backIcon.performClick();
        Intent chooser = shadowOf(care).getNextStartedActivity();
        // The started activity is a chooser, and the real SEND intent travels inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // EXTRA_STREAM is set, so the picture is attached to the share.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        waitFor(() -> {
            // The condition cannot throw checked exceptions, so failures from get are rethrown
            // unchecked. The test waits for the server's share count to reach 2.
            try { return get("v1/covid-cares").getAsJsonArray("data").get(0).getAsJsonObject().get("shares").getAsInt() == 2; }
            catch (Exception e) { throw new RuntimeException(e); }
        });

        // Zoom: the picture opens in the image viewer.
        card(list).getBinding().closeIcon.performClick();
        CustomImageView zoom = next(care, CustomImageView.class);
        // The viewer receives the picture's address as the server URL plus "upload/c1.png".
        assertEquals(server.url() + "upload/c1.png", zoom.getIntent().getStringExtra("image_url"));
        // The viewer's binding field is read to reach the zoomable ImageView.
        android.widget.ImageView picture = ((app.databinding.ZoomImageBindingBase) field(zoom, "binding")).zoomImage;
        waitFor(() -> !picture.getImageMatrix().isIdentity());   // the picture, loaded after the first layout, is fitted to the screen
        snap(zoom, "covid-care-zoom");
    }

    // ---------------------------------------------------------------- 46. tele-kavach

    @Test public void teleKavachDoctorsBySystemAndSpecialityFilterAndCall() throws Exception {
        AyushKavachActivity kavach = fromDashboard(R.string.str_tele_kavach, AyushKavachActivity.class);
        snap(kavach, "ayush-kavach");
        row(kavach.findViewById(R.id.rvAyushKavach), 1).performClick();   // audio consultation: disclaimer first
        // The dialog's accept button must be tapped before ActivityTeleKavach starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        ActivityTeleKavach tele = next(kavach, ActivityTeleKavach.class);
        snap(tele, "tele-kavach");

        ExpandableListView groups = tele.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // Scans the groups for the Ayurveda label, then scans that group's children for the
        // general-physician label. Neither loop has a bound, so a missing label ends in an
        // exception.
        int ayurveda = 0;
        while (!adapter.getGroup(ayurveda).equals(tele.getString(R.string.str_ayurveda))) ayurveda++;
        int general = 0;
        while (!adapter.getChild(ayurveda, general).equals(tele.getString(R.string.str_general_physician))) general++;
        // The group is expanded first, because a child has a flat list position only while its
        // group is open.
        groups.expandGroup(ayurveda);
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(ayurveda, general)), 0);
        ActivityTeleKavachDoctorList doctors = next(tele, ActivityTeleKavachDoctorList.class);
        assertEquals("Ayurveda", doctors.getIntent().getStringExtra("type"));
        // The labels tapped reach the doctor list as the extras "Ayurveda" and "general".
        assertEquals("general", doctors.getIntent().getStringExtra("speciality"));

        RecyclerView list = doctors.findViewById(R.id.rvTeleKavachDoctorName);
        waitFor(() -> count(list) == 1);   // the ayurveda general physician only
        assertEquals("Dr. Vikram Nair", text(row(list, 0), R.id.txt_therapist_name));
        snap(doctors, "tele-kavach-doctors");
        ((EditText) doctors.findViewById(R.id.edtTelekavach)).setText("meera");
        // "meera" matches none of the returned doctors, so the list empties.
        waitFor(() -> count(list) == 0);
        ((EditText) doctors.findViewById(R.id.edtTelekavach)).setText("vik");
        // Typing "vik" brings the doctor back: the filter works from the full result, not from the
        // emptied list.
        waitFor(() -> count(list) == 1);

        doctors.findViewById(R.id.btnCallOurExpert).performClick();
        Intent dial = shadowOf(doctors).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button starts a DIAL intent on a tel: URI.
        assertTrue(dial.getDataString().startsWith("tel:"));
    }

    @Test public void typingInTheFilterWhenNoDoctorsCameBackDoesNotCrash() {
        signIn();
        // Launched directly with a speciality no doctor has, so the list comes back empty.
        Intent none = new Intent(ApplicationProvider.getApplicationContext(), ActivityTeleKavachDoctorList.class)
                .putExtra("type", "Unani").putExtra("speciality", "nobody");
        ActivityTeleKavachDoctorList doctors = launch(ActivityTeleKavachDoctorList.class, none);
        RecyclerView list = doctors.findViewById(R.id.rvTeleKavachDoctorName);
        ((EditText) doctors.findViewById(R.id.edtTelekavach)).setText("vik");
        // Filtering an empty result leaves zero rows and the screen keeps running.
        waitFor(() -> count(list) == 0);
    }

    // ---------------------------------------------------------------- 47. vaccination web page

    @Test public void vaccinationMenuEntryOpensTheRegistrationPortal() throws Exception {
        VaccinationWebView web = fromDashboard(R.string.vaccination, VaccinationWebView.class);
        // The menu entry loads the registration portal's address into its WebView.
        assertEquals("https://selfregistration.cowin.gov.in/", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        snap(web, "vaccination-web");
    }

    @Test public void vaccinationOtpSignInThenRegisterMember() throws Exception {
        signIn();
        // Nothing in the app starts VaccinationActivity: it is reached by its manifest entry.
        VaccinationActivity vaccination = launch(VaccinationActivity.class, null);
        ((EditText) vaccination.findViewById(R.id.edtMobile)).setText("9000000001");
        snap(vaccination, "vaccination");
        // Requesting an OTP sends a code and opens the OTP screen.
        vaccination.findViewById(R.id.tvGetOTP).performClick();
        // lastOtp supplies the code that was just sent, and it is typed into the OTP field below.
        VaccinationOTPActivity otp = next(vaccination, VaccinationOTPActivity.class);
        ((EditText) otp.findViewById(R.id.edtOTP)).setText(String.valueOf(lastOtp()));
        snap(otp, "vaccination-otp");
        otp.findViewById(R.id.tvVerify).performClick();
        WelcomeActivity welcome = next(otp, WelcomeActivity.class);
        // A correct code stores a secondary token in the user session and opens the welcome
        // screen.
        assertNotNull(app.core.UserSession.INSTANCE.getSecondaryToken());
        snap(welcome, "vaccination-welcome");
        welcome.findViewById(R.id.tvRegisterMember).performClick();
        // The welcome screen's register button opens the member registration screen.
        snap(next(welcome, RegisterMemberActivity.class), "vaccination-register");
    }

    @Test public void vaccinationRejectsABadNumberLocallyAndAWrongOtpAtTheApi() throws Exception {
        // No signIn here: the mobile check runs before any network call.
        VaccinationActivity vaccination = launch(VaccinationActivity.class, null);
        EditText mobile = vaccination.findViewById(R.id.edtMobile);
        mobile.setText("5000000001");
        vaccination.findViewById(R.id.tvGetOTP).performClick();
        // A number starting with 5 is refused on the field with the phone-start error.
        assertEquals(vaccination.getString(R.string.error_validation_phone_start), mobile.getError().toString());
        // The server's outbox stays empty, so no OTP was requested.
        assertTrue(server.outbox.isEmpty());

        mobile.setText("9000000001");
        vaccination.findViewById(R.id.tvGetOTP).performClick();
        VaccinationOTPActivity otp = next(vaccination, VaccinationOTPActivity.class);
        EditText code = otp.findViewById(R.id.edtOTP);
        code.setText("12345");   // too short: refused on the screen
        otp.findViewById(R.id.tvVerify).performClick();
        // The six-character check fails, and the error shows on the field.
        assertEquals(otp.getString(R.string.error_invalid_otp), code.getError().toString());
        ((EditText) otp.findViewById(R.id.edtOTP)).setText(String.valueOf(lastOtp() % 999999 + 1));
        // The code typed above is lastOtp() % 999999 + 1, which always differs from the sent code.
        // For example, 123456 becomes 123457, so the server rejects it.
        otp.findViewById(R.id.tvVerify).performClick();
        // The verify button turns enabled again once the rejected request has ended.
        waitFor(() -> otp.findViewById(R.id.tvVerify).isEnabled());
        assertEquals(null, shadowOf(otp).getNextStartedActivity());
        // After a rejection no screen starts and no secondary token is stored.
        assertEquals(null, app.core.UserSession.INSTANCE.getSecondaryToken());
    }

    // ---------------------------------------------------------------- 48. warriors

    // 212 warriors in the district, 210 a page: the end of page 1 brings page 2 below it, and the filter reads both.
    @Test public void warriorsOfTheDistrictAndFilter() throws Exception {
        addCopies("warriors", 2, 210);
        WarriorsDistrictActivity warriors = fromDashboard(R.string.warriors, WarriorsDistrictActivity.class);
        RecyclerView list = warriors.findViewById(R.id.recyclerView);
        // The first page fills the list with 210 rows.
        waitFor(() -> count(list) == 210);
        snap(warriors, "warriors");
        // Reaching the end of the list triggers the next page.
        scrollToEnd(list);
        // The second page appends its rows, for 212 in all.
        waitFor(() -> count(list) == 212);
        ((EditText) warriors.findViewById(R.id.etSearch)).setText("sun");
        // "sun" matches one warrior across both loaded pages.
        waitFor(() -> count(list) == 1);
        assertEquals("Sunita Devi", text(row(list, 0), R.id.tvName));
    }
}
