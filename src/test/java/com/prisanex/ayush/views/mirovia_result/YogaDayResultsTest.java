/*
 * Drives two yoga-day screens through Robolectric with a signed-in user. The first test picks 2023
 * in the results screen's year dialog and expects one result loaded into the view model. The
 * second picks 2023 in the participation-certificate screen, opens the first list row, and expects
 * a chooser listing one entry. It then asks the view model to download that entry's certificate
 * and checks that the saved file begins with the PDF signature.
 */
package com.prisanex.ayush.views.mirovia_result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import app.mirovia.result.MiroViaResultViewModel;
import com.prisanex.ayush.AppTestBase;
import com.prisanex.ayush.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

/** Yoga day: results by year and participation certificate against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YogaDayResultsTest extends AppTestBase {
    /**
     * Trampoline schedulers run work meant for the io and main-thread schedulers at once on the
     * calling thread, so a click's network result is in place when the click returns. signIn comes
     * from AppTestBase.
     */
    @Before public void synchronousSchedulersAndSignIn() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        signIn();
    }

    /**
     * The Rx plugin hooks are global, so they are reset to keep the trampoline handlers from
     * leaking into other tests.
     */
    @After public void resetSchedulers() { RxJavaPlugins.reset(); RxAndroidPlugins.reset(); }

    /**
     * Opens the year dialog through the btnYear menu item, sets its NumberPicker and presses OK.
     * Idling the main looper then runs whatever the confirmation posted.
     */
    private static void pickYear(android.app.Activity a, int year) {
        a.onOptionsItemSelected(new RoboMenuItem(R.id.btnYear));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.picker_year)).setValue(year);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test public void resultsOfThePickedYearAreLoaded() throws Exception {
        ActvityMiroViaResult a = Robolectric.buildActivity(ActvityMiroViaResult.class).setup().get();
        pickYear(a, 2023);
        // field reads the activity's private member by name; the test expects exactly one result
        // row for 2023.
        MiroViaResultViewModel vm = (MiroViaResultViewModel) field(a, "viewModel");
        assertEquals(1, vm.getResultList().size());
        // The activity keeps the chosen year as a String, hence "2023" and not 2023.
        assertEquals("2023", field(a, "selectedYear"));
    }

    @Test public void participationCheckListsEntriesAndCertificateIsSaved() throws Exception {
        ActivityParticipationCertificateMain a = Robolectric.buildActivity(ActivityParticipationCertificateMain.class).setup().get();
        pickYear(a, 2023);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvAyushKavach);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null. The 4000-pixel height leaves room for every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the row opens a chooser expected to hold one entry, whose label begins with "1
        // - ".
        assertEquals(1, choose.getListView().getAdapter().getCount());
        assertTrue(((String) choose.getListView().getAdapter().getItem(0)).startsWith("1 - "));

        MiroViaResultViewModel vm = (MiroViaResultViewModel) field(a, "viewModel");
        // A one-element array lets the lambda hand back its result, since Java lambdas can only
        // capture effectively final locals. It stays null on failure.
        String[] path = new String[1];
        // The callback is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE. ok chooses whether msg is kept as the saved file's path.
        vm.downloadParticipantCert("2023", "Yoga Video Challenge", 1, (ok, msg) -> { path[0] = ok ? msg : null; return kotlin.Unit.INSTANCE; });
        // The download may finish off the test thread. Each pass sleeps 50 ms and drains the main
        // looper, giving up after 100 passes, about 5 seconds. If no path arrived, new File(null)
        // then throws a NullPointerException.
        for (int i = 0; i < 100 && path[0] == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        byte[] pdf = Files.readAllBytes(new File(path[0]).toPath());
        // A PDF file begins with "%PDF", so the first five bytes are enough to tell the
        // certificate apart from an error body.
        assertTrue(new String(pdf, 0, 5).startsWith("%PDF"));
    }
}
