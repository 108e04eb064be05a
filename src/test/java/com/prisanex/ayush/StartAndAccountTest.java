/*
 * Robolectric tests that walk the app from its splash screen through onboarding, language choice,
 * sign-in, OTP verification and sign-up. Each test launches a screen through the shared base class
 * and taps its views. It then uses next to assert which activity that screen starts, often taking
 * a snapshot along the way. The OTP tests read the code the test server last issued through
 * lastOtp. The rejected-number test inspects the server's outbox to show that no request was sent.
 * Session state is checked through the UserSession singleton.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import app.core.UserSession;
import com.prisanex.ayush.views.dash.HomeActivity;
import com.prisanex.ayush.views.onboarding.OnBoarding;
import com.prisanex.ayush.views.onboarding.Splash;
import com.prisanex.ayush.views.onboarding.auth.SignInActivity;
import com.prisanex.ayush.views.onboarding.auth.SignUpActivity;
import com.prisanex.ayush.views.onboarding.auth.VerifyOtpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start, onboarding, sign-in and sign-up, from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest extends AppTestBase {

    private Splash playIntro() throws Exception {
        Splash splash = launch(Splash.class, null);
        snap(splash, "splash");
        // Robolectric plays no video, so the splash's completion listener is fired by hand with a
        // null player, and that is what moves the splash on.
        shadowOf(splash.getVideoView()).getOnCompletionListener().onCompletion(null);
        return splash;
    }

    @Test public void splashOpensOnBoardingWhenSignedOut() throws Exception {
        snap(next(playIntro(), OnBoarding.class), "onboarding");
    }

    @Test public void splashOpensHomeWhenSignedIn() throws Exception {
        signIn();
        HomeActivity home = next(playIntro(), HomeActivity.class);
        snap(home, "home");
        assertTrue(!home.isFinishing());   // an unrooted phone: the root check lets the user in
    }

    @Test public void onBoardingPagesThenLanguageIsStoredAndAppliedAtSignIn() throws Exception {
        OnBoarding onBoarding = launch(OnBoarding.class, null);
        // Four Next taps are expected to reach the last page. The finish button may show only
        // after the page change settles, hence the wait.
        for (int page = 0; page < 4; page++) onBoarding.findViewById(R.id.footer_control_button_next).performClick();
        waitFor(() -> onBoarding.findViewById(R.id.footer_control_button_finish).isShown());
        onBoarding.findViewById(R.id.footer_control_button_finish).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing Hindi and proceeding must store "hi" under the key "language" in the
        // selected_language preferences before sign-in opens.
        dialog.findViewById(R.id.btnHindi).performClick();
        dialog.findViewById(R.id.btnProceed).performClick();
        assertEquals("hi", onBoarding.getSharedPreferences("selected_language", Context.MODE_PRIVATE).getString("language", null));
        SignInActivity signIn = next(onBoarding, SignInActivity.class);
        // The stored code is applied as the first locale of the sign-in screen's configuration.
        assertEquals("hi", signIn.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test public void skipOpensSignIn() {
        OnBoarding onBoarding = launch(OnBoarding.class, null);
        onBoarding.findViewById(R.id.footer_control_button_skip).performClick();
        next(onBoarding, SignInActivity.class);
    }

    /**
     * Enters the number, submits it, and returns the OTP screen that sign-in opens for a number
     * the server knows.
     */
    private VerifyOtpActivity requestOtp(String mobile) throws Exception {
        SignInActivity signIn = launch(SignInActivity.class, null);
        ((EditText) signIn.findViewById(R.id.edtEmail)).setText(mobile);
        snap(signIn, "sign-in");
        signIn.findViewById(R.id.materialButton).performClick();
        return next(signIn, VerifyOtpActivity.class);
    }

    @Test public void signInWithTheOtpOpensHomeAndKeepsTheSession() throws Exception {
        VerifyOtpActivity verify = requestOtp("9000000001");
        ((EditText) verify.findViewById(R.id.edDigit1)).setText(String.valueOf(lastOtp()));
        snap(verify, "verify-otp");
        verify.findViewById(R.id.materialButton).performClick();
        next(verify, HomeActivity.class);
        assertTrue(UserSession.INSTANCE.isLoggedIn());
        assertEquals("Asha Rao", UserSession.INSTANCE.getUser().getName());
        assertNotNull(UserSession.INSTANCE.getToken());
    }

    @Test public void wrongOtpStaysWithAnError() throws Exception {
        VerifyOtpActivity verify = requestOtp("9000000001");
        EditText otp = verify.findViewById(R.id.edDigit1);
        // Adding one to the issued code guarantees a code that differs from it.
        otp.setText(String.valueOf(lastOtp() + 1));
        verify.findViewById(R.id.materialButton).performClick();
        waitFor(() -> otp.getError() != null);
        assertTrue(!UserSession.INSTANCE.isLoggedIn());
    }

    @Test public void invalidNumberIsRejectedBeforeAnyCall() {
        SignInActivity signIn = launch(SignInActivity.class, null);
        EditText mobile = signIn.findViewById(R.id.edtEmail);
        // A five-digit number fails the check on the device and sets an error on the field. The
        // empty outbox then shows that no request was sent.
        mobile.setText("12345");
        signIn.findViewById(R.id.materialButton).performClick();
        assertNotNull(mobile.getError());
        assertTrue(server.outbox.isEmpty());
    }

    @Test public void unknownNumberSignsUpWithTheOtpAndOpensHome() throws Exception {
        SignInActivity signIn = launch(SignInActivity.class, null);
        ((EditText) signIn.findViewById(R.id.edtEmail)).setText("9000000099");
        signIn.findViewById(R.id.materialButton).performClick();
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        snap(signUp, "sign-up");
        // Sign-up is prefilled with the mobile number typed on sign-in.
        assertEquals("9000000099", ((EditText) signUp.findViewById(R.id.tvMobileNumber)).getText().toString());
        ((EditText) signUp.findViewById(R.id.tvFullName)).setText("Ravi Kumar");
        signUp.findViewById(R.id.materialButton).performClick();
        VerifyOtpActivity verify = next(signUp, VerifyOtpActivity.class);
        ((EditText) verify.findViewById(R.id.edDigit1)).setText(String.valueOf(lastOtp()));
        verify.findViewById(R.id.materialButton).performClick();
        next(verify, HomeActivity.class);
        // The name entered on sign-up becomes the session user's name once the OTP is verified.
        assertEquals("Ravi Kumar", UserSession.INSTANCE.getUser().getName());
    }
}
