/*
 * Robolectric tests for three registration flows opened from the dashboard's top menu: yoga-day,
 * HGAY and HDHG. Each test starts with fromDashboard, which returns the register-type screen. The
 * test then taps a row of that screen's list to open a bottom sheet, fills the sheet, picks a file
 * through choose and answerGallery, and submits. An individual form's success shows as the sheet
 * closing with a platform AlertDialog on top. A group form's success is a toast, waited for by
 * waitForToast. The list screens are checked for one individual and one group row, before and
 * after rowsAfterRotation recreates them.
 */
package com.prisanex.ayush;

import static com.prisanex.ayush.ChallengesTest.answerGallery;
import static com.prisanex.ayush.ChallengesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.dashboard.DashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.hdhg.ActivityHDHGRegisterType;
import com.prisanex.ayush.views.hgay.ActivityHGAYRegisterType;
import com.prisanex.ayush.views.hgay.HGAYRegistrations;
import com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022.ActivityMiroViaRegisterType;
import com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022.YourYogaMonthRegistrations;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Yoga-day, HGAY and HDHG registrations, reached from the dashboard menu. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationsTest extends AppTestBase {

    /** Signs in, opens the dashboard and taps the menu row that opens the given screen. */
    private <T extends Activity> T fromDashboard(Class<T> type) {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        DashboardFragment dash = null;
        // Keeps the last DashboardFragment among Home's fragments. If there is none, dash stays
        // null and the next line throws a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof DashboardFragment) dash = (DashboardFragment) f;
        RecyclerView menu = dash.getBinding().recyclerTop;
        // The search below has no bound and compares item classes by identity, so it must run on
        // the filled menu. If no item matches, get walks past the end and throws
        // IndexOutOfBoundsException.
        waitFor(() -> menu.getAdapter().getItemCount() > 12);
        @SuppressWarnings("unchecked") ClickableAdapter<DashItem> adapter = (ClickableAdapter<DashItem>) menu.getAdapter();
        // Position of the first menu item whose target class is exactly the requested screen type.
        int position = 0;
        while (adapter.getItems().get(position).getClassName() != type) position++;
        row(menu, position).performClick();
        // next returns the screen of the requested type that the tap starts.
        return next(home, type);
    }

    private static RecyclerView list(Activity a) {
        // All three register-type screens use this same list id, so one helper serves every test.
        return a.findViewById(R.id.rvAyushKavach);
    }

    /** Picks the list entry of the latest (platform or AppCompat) chooser dialog. */
    private static void choose(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Any latest dialog that is neither kind of AlertDialog fails the cast here.
        ListView items = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView();
        // The position is passed as both position and id. choose(0) picks the first entry, which
        // every caller follows with answerGallery.
        items.performItemClick(null, which, which);
    }

    private static void selectDistrict(Spinner spinner) {
        // Until the district list arrives, the adapter holds fewer entries, and selecting index 1
        // would fail.
        waitFor(() -> spinner.getAdapter().getCount() == 2);   // "Select District" and Dehradun
        spinner.setSelection(1);
        // Idling the main looper lets the spinner's selection listener run before the test goes on
        // to fill other fields.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        try {
            // The condition holds only when the latest toast's text equals the expected text
            // exactly.
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Rethrown with the toast actually shown, so a failure names the message the screen
            // gave instead. If no toast appeared, the message reads "toast: null".
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test public void yogaDayIndividualAndGroupRegistrationThenTheList() throws Exception {
        ActivityMiroViaRegisterType a = fromDashboard(ActivityMiroViaRegisterType.class);
        snap(a, "yoga-day-registration");
        row(list(a), 0).performClick();
        // The activity's bottomSheet field is read again after each row tap, because each tap puts
        // a new sheet there.
        BottomSheetDialog sheet = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(sheet.findViewById(R.id.indiSpinnerDistrict));
        ((EditText) sheet.findViewById(R.id.indiedtName)).setText("Asha Rao");
        ((EditText) sheet.findViewById(R.id.indiedtMobileNo)).setText("9000000001");
        ((RadioGroup) sheet.findViewById(R.id.indigenderRadio)).check(R.id.indifemale);
        sheet.findViewById(R.id.indiBtnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        snap(a, "individual-form");
        sheet.findViewById(R.id.indiTvSubmit).performClick();
        // Both conditions must hold. A validation failure leaves the sheet open with a toast, so
        // the closed sheet plus an AlertDialog marks a successful individual submit.
        waitFor(() -> !sheet.isShowing() && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Row 1 opens the group form in a fresh sheet.
        row(list(a), 1).performClick();
        BottomSheetDialog group = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(group.findViewById(R.id.spinnerDistrict));
        ((EditText) group.findViewById(R.id.edtName)).setText("Ravi Kumar");
        ((EditText) group.findViewById(R.id.edtOrgName)).setText("Sunrise Yoga Club");
        ((EditText) group.findViewById(R.id.edtMobileNo)).setText("9876543210");
        ((EditText) group.findViewById(R.id.edtMale)).setText("12");
        ((EditText) group.findViewById(R.id.edtFemale)).setText("8");
        group.findViewById(R.id.btnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        group.findViewById(R.id.tvSubmit).performClick();
        // A group submit signals success with this toast, not with a dialog.
        waitForToast(a.getString(R.string.added_success_group_yoga));

        // Row 2 opens the user's own registrations.
        row(list(a), 2).performClick();
        YourYogaMonthRegistrations mine = next(a, YourYogaMonthRegistrations.class);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // Exactly two rows are expected: the individual and the group entries just submitted.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The two labels are joined with "|" so a failed assertion prints both. Row order is not
        // fixed, so contains is used for each type.
        String types = ((TextView) row(rows, 0).findViewById(R.id.tvType)).getText() + "|" + ((TextView) row(rows, 1).findViewById(R.id.tvType)).getText();
        assertTrue(types, types.contains("Type : Group") && types.contains("Type : Individual"));
        snap(mine, "your-registrations");
        // The list, opened again from the same intent, still shows both registrations after it is
        // recreated.
        assertEquals(2, rowsAfterRotation(YourYogaMonthRegistrations.class, mine.getIntent()));
    }

    /** Opens a registrations list again, rotates it as a user would, and counts its rows then. */
    private static int rowsAfterRotation(Class<? extends Activity> type, android.content.Intent intent) {
        // setup drives the new activity through create, start and resume, so its list starts
        // loading.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        RecyclerView before = c.get().findViewById(R.id.recyclerView);
        // Waits for rows before recreating, so the count afterwards comes from a list that had
        // loaded once. The adapter null check avoids a NullPointerException while polling.
        waitFor(() -> before.getAdapter() != null && before.getAdapter().getItemCount() > 0);
        // recreate destroys and rebuilds the activity the way a configuration change does, and
        // c.get() then returns the new instance.
        c.recreate();
        // settle lets the rebuilt screen finish reloading. An adapter that is still null on the
        // new list makes the return line throw.
        settle();
        return ((RecyclerView) c.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * Submits repeatedly, fixing one field at a time, to show the order of the checks. The
     * district is checked first, then the mobile number, then the file, and the sheet never
     * closes.
     */
    @Test public void yogaDayFormChecksComeBeforeAnyUpload() throws Exception {
        ActivityMiroViaRegisterType a = fromDashboard(ActivityMiroViaRegisterType.class);
        row(list(a), 0).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        sheet.findViewById(R.id.indiTvSubmit).performClick();
        // An empty form stops at the district before any other field is looked at.
        assertEquals("please select district.", ShadowToast.getTextOfLatestToast());
        selectDistrict(sheet.findViewById(R.id.indiSpinnerDistrict));
        ((EditText) sheet.findViewById(R.id.indiedtName)).setText("Asha Rao");
        ((EditText) sheet.findViewById(R.id.indiedtMobileNo)).setText("5123456789");
        sheet.findViewById(R.id.indiTvSubmit).performClick();
        // "5123456789" is ten digits but is refused, while "9123456789" below gets past this
        // check, so the leading digit is part of what is validated.
        assertEquals("please enter valid mobile no.", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.indiedtMobileNo)).setText("9123456789");
        sheet.findViewById(R.id.indiTvSubmit).performClick();
        // With district, name and a valid number in place, the missing file is the remaining
        // failure, and no upload starts.
        assertEquals("please select file to upload.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    @Test public void groupCountIsCappedAtTheServersLimitAndAnEmptyNameIsRefused() throws Exception {
        ActivityMiroViaRegisterType a = fromDashboard(ActivityMiroViaRegisterType.class);
        // The screen's viewModel field is read so the test can wait on the limit it loads.
        yoga.YogaDay2022ViewModel vm = (yoga.YogaDay2022ViewModel) ChallengesTest.field(a, "viewModel");
        // The group count is capped only once the view model's maximum has arrived as 500.
        waitFor(() -> Integer.valueOf(500).equals(vm.getMaxGenderCount().getValue()));
        row(list(a), 1).performClick();
        BottomSheetDialog group = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        EditText male = group.findViewById(R.id.edtMale);
        male.setText("750");
        // Typing 750 leaves "500" in the field: input above the loaded maximum is clamped to it.
        assertEquals("500", male.getText().toString());
        selectDistrict(group.findViewById(R.id.spinnerDistrict));
        group.findViewById(R.id.tvSubmit).performClick();
        // Once the district is set, an empty full name is the first thing refused.
        assertEquals("please enter full name.", ShadowToast.getTextOfLatestToast());
        assertTrue(group.isShowing());
    }

    /**
     * Runs the same flow as the yoga-day test against the HGAY screens. Its sheets use other view
     * ids, and only a male count is entered for the group.
     */
    @Test public void hgayIndividualAndGroupRegistrationThenTheList() throws Exception {
        ActivityHGAYRegisterType a = fromDashboard(ActivityHGAYRegisterType.class);
        snap(a, "hgay");
        row(list(a), 0).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(sheet.findViewById(R.id.indiDistrictSpinner));
        ((EditText) sheet.findViewById(R.id.indiedtName)).setText("Asha Rao");
        ((EditText) sheet.findViewById(R.id.indiedtMobileNo)).setText("9000000001");
        ((RadioGroup) sheet.findViewById(R.id.indigenderRadio)).check(R.id.indifemale);
        sheet.findViewById(R.id.indiBtnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        snap(a, "hgay-individual-form");
        sheet.findViewById(R.id.indiSubmit).performClick();
        // As in the yoga-day test, the individual submit succeeds when the sheet closes and a
        // platform AlertDialog becomes the latest dialog.
        waitFor(() -> !sheet.isShowing() && ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(list(a), 1).performClick();
        BottomSheetDialog group = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(group.findViewById(R.id.districtSpinner));
        ((EditText) group.findViewById(R.id.edtName)).setText("Ravi Kumar");
        ((EditText) group.findViewById(R.id.edtOrgName)).setText("Sunrise Yoga Club");
        ((EditText) group.findViewById(R.id.edtMobileNo)).setText("9876543210");
        ((EditText) group.findViewById(R.id.edtMale)).setText("12");
        group.findViewById(R.id.btnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        group.findViewById(R.id.submit).performClick();
        // The HGAY group submit reports success with the same string resource the yoga-day group
        // uses.
        waitForToast(a.getString(R.string.added_success_group_yoga));

        row(list(a), 2).performClick();
        HGAYRegistrations mine = next(a, HGAYRegistrations.class);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // The adapter may not be attached yet when polling starts, so it is null-checked before
        // counting.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        String types = ((TextView) row(rows, 0).findViewById(R.id.tvType)).getText() + "|" + ((TextView) row(rows, 1).findViewById(R.id.tvType)).getText();
        assertTrue(types, types.contains("Type : Group") && types.contains("Type : Individual"));
        snap(mine, "hgay-registrations");
        // Both HGAY registrations survive recreating the list screen.
        assertEquals(2, rowsAfterRotation(HGAYRegistrations.class, mine.getIntent()));
    }

    /**
     * Row 0 opens the school/college sheet, which needs a date and a time besides the counts. Row
     * 1 opens a group sheet that takes an "other" count.
     */
    @Test public void hdhgSchoolCollegeAndGroupRegistration() throws Exception {
        ActivityHDHGRegisterType a = fromDashboard(ActivityHDHGRegisterType.class);
        snap(a, "hdhg");
        row(list(a), 0).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(sheet.findViewById(R.id.sc_spDistrict));
        ((EditText) sheet.findViewById(R.id.sc_edtName)).setText("Dr. Meera Shah");
        ((EditText) sheet.findViewById(R.id.sc_edtMobileNo)).setText("9000000003");
        ((EditText) sheet.findViewById(R.id.sc_edtSchoolName)).setText("Govt Inter College");
        // Tapping the date field shows a platform AlertDialog. Its positive button accepts the
        // date it opens with.
        sheet.findViewById(R.id.sc_tvDate).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picker's callback, so the chosen date is written before the next
        // field is used.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.sc_tvTime).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sheet.findViewById(R.id.sc_edtMale)).setText("40");
        ((EditText) sheet.findViewById(R.id.sc_edtFemale)).setText("35");
        sheet.findViewById(R.id.sc_btnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        snap(a, "hdhg-school-college-form");
        sheet.findViewById(R.id.sc_btnAdd).performClick();
        // The school/college form also reports success with the group success toast, and the sheet
        // closes.
        waitForToast(a.getString(R.string.added_success_group_yoga));
        assertTrue(!sheet.isShowing());

        row(list(a), 1).performClick();
        BottomSheetDialog group = (BottomSheetDialog) ChallengesTest.field(a, "bottomSheet");
        selectDistrict(group.findViewById(R.id.spinnerDistrict));
        ((EditText) group.findViewById(R.id.edtName)).setText("Ravi Kumar");
        ((EditText) group.findViewById(R.id.edtOrgName)).setText("Gram Panchayat Raipur");
        ((EditText) group.findViewById(R.id.edtMobileNo)).setText("9876543210");
        ((EditText) group.findViewById(R.id.edtOther)).setText("3");
        group.findViewById(R.id.btnSelectFile).performClick();
        choose(0);
        answerGallery(a);
        // The group submit shows the same success text as the school/college submit, so the old
        // toast is cleared first. Without this, waitForToast could pass on the earlier message.
        ShadowToast.reset();
        group.findViewById(R.id.tvSubmit).performClick();
        waitForToast(a.getString(R.string.added_success_group_yoga));
        // The group sheet closes once the submit succeeds.
        assertTrue(!group.isShowing());
    }
}
