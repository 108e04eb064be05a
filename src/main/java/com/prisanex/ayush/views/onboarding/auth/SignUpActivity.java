/*
 * Runs a sign-up screen that collects a name and a mobile number, asks the view model to send a
 * registration OTP, and on success opens VerifyOtpActivity with the country code, number, name and
 * auth provider. onCreate must bind the layout and obtain the AuthViewModel before calling
 * setupListeners, because the listeners read both fields. A sign-up tap passes a connectivity
 * check and validateInputs before any request is made. The view model's loader status then drives
 * the button's spinner, its enabled state and any snackbar message. A separate link replaces this
 * screen with SignInActivity.
 */
package com.prisanex.ayush.views.onboarding.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.LoginMobileResponse;

import app.auth.AuthViewModel;

import app.core.DeviceUtils;
import app.core.MainActivity;

import kotlin.Unit;

import app.databinding.PhoneEntryBinding;

import app.adapter.NetworkChecker;

import app.ui2.UiExtensionsKt;

public final class SignUpActivity extends MainActivity {
    /**
     * Set in onCreate before any listener is attached; every handler reads its views through this
     * binding.
     */
    private PhoneEntryBinding binding;
    private AuthViewModel viewModel;

    private final void setupListeners() {
        final SignUpActivity activity = SignUpActivity.this;
        // Turns off long-press on the mobile field, so the text menu that a long press opens is
        // not offered there.
        activity.binding.codeInput.setLongClickable(false);
        activity.binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSignUpClicked(activity, view);
            }
        });

        activity.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSignInClicked(activity, view);
            }
        });

        activity.viewModel.getLoaderStatus().observe(activity, new Observer<LoaderStatus>() {
            @Override
            public final void onChanged(LoaderStatus status) {
                onLoaderStatusChanged(activity, status);
            }
        });
    }

    /**
     * Offline taps only show the no-connection message inside layoutOtp. Online taps that fail
     * validateInputs return once the field error is set. Otherwise the parsed number and the
     * device id go to sendRegisterOtp.
     */
    private static final void onSignUpClicked(SignUpActivity $activity, View view) {
        Boolean connected = new NetworkChecker().isConnected($activity);
        if (connected) {
            if ($activity.validateInputs()) {
                AuthViewModel authViewModel = $activity.viewModel;
                PhoneEntryBinding signUpBinding = $activity.binding;
                // Only emptiness is checked before this, so a value that is not a number is flagged
                // on the field. The lambda runs only when the OTP request succeeds.
                long mobileNumber;
                try {
                    mobileNumber = Long.parseLong(signUpBinding.codeInput.getText().toString());
                } catch (NumberFormatException e) {
                    signUpBinding.codeInput.requestFocus();
                    signUpBinding.codeInput.setError($activity.getString(R.string.error_validation_phone_invalid));
                    return;
                }
                authViewModel.sendRegisterOtp(mobileNumber, DeviceUtils.Companion.getDeviceUniqueId($activity), () -> {
                    // Disabled before the next screen starts, so a second tap cannot fire another
                    // request while it opens; onResume enables the button again when the user
                    // comes back.
                    $activity.binding.labelText.setEnabled(false);
                    Intent intent = new Intent($activity, VerifyOtpActivity.class);
                    // The mobile extra is the raw field text rather than the parsed long, so
                    // leading zeros survive: typing 0987 sends 987 in the request but "0987" to
                    // VerifyOtpActivity.
                    intent.putExtra("extra_cc", $activity.binding.countryCodePicker.getSelectedCountryCodeWithPlus());
                    EditText mobileInput = $activity.binding.codeInput;
                    intent.putExtra("extra_mobile", mobileInput.getText().toString());
                    EditText nameInput = $activity.binding.phoneInput;
                    intent.putExtra("extra_name", nameInput.getText().toString());
                    LoginMobileResponse response = $activity.viewModel.getLoginMobileResponse();
                    // Default auth provider when the response carries none
                    int authProvider = 10002;
                    // A null response and a null auth both keep the default; an auth of 3 in the
                    // response would be forwarded as 3.
                    if (response != null) {
                        Integer auth = response.getAuth();
                        if (auth != null) {
                            authProvider = auth;
                        }
                    }
                    intent.putExtra("auth_provider", authProvider);
                    $activity.startActivity(intent);
                    return Unit.INSTANCE;
                });
            }
            return;
        }
        NetworkChecker networkChecker = new NetworkChecker();
        String string = $activity.getString(R.string.no_internet_connection);
        LinearLayout linearLayout = $activity.binding.layoutOtp;
        networkChecker.showMessage(string, linearLayout);
    }

    /**
     * Starts SignInActivity with the flags below and finishes this activity, so pressing back does
     * not return to this instance.
     */
    private static final void onSignInClicked(SignUpActivity $activity, View view) {
        Intent intent = new Intent($activity, SignInActivity.class);
        intent.setFlags(268468224);
        $activity.startActivity(intent);
        $activity.finish();
    }

    /**
     * A loading status shows a white spinner on the sign-up button and disables it. Any other
     * status restores the sign-up label and re-enables the button. When that status carries a
     * message, the keyboard is hidden before the message appears in a snackbar.
     */
    private static final void onLoaderStatusChanged(SignUpActivity $activity, LoaderStatus loaderStatus) {
        if (loaderStatus.getLoading()) {
            TextView textView = $activity.binding.labelText;
            com.github.razir.progressbutton.DrawableButtonExtensionsKt.showProgress(textView, $this$showProgress -> {
                $this$showProgress.setProgressColor(ContextCompat.getColor($activity, R.color.Theme3_white));
                return Unit.INSTANCE;
            });
            $activity.binding.labelText.setEnabled(false);
            return;
        }
        TextView textView2 = $activity.binding.labelText;
        com.github.razir.progressbutton.DrawableButtonExtensionsKt.hideProgress(textView2, $activity.getString(R.string.theme3_lbl_sign_up));
        $activity.binding.labelText.setEnabled(true);
        String message = loaderStatus.getMessage();
        if (message != null) {
            UiExtensionsKt.hideKeyboard($activity);
            UiExtensionsKt.showSnackbar($activity, message);
        }
    }

    /**
     * Checks the name field before the mobile field and flags only the first empty one, using its
     * hint in the error. With both fields empty, only phoneInput gets the error and focus. Any
     * non-empty text passes, including text made only of spaces.
     */
    private final boolean validateInputs() {
        if (binding.phoneInput.getText().length() == 0) {
            binding.phoneInput.requestFocus();
            EditText editText = binding.phoneInput;
            String string = getString(R.string.error_validation_empty, editText.getHint());
            editText.setError(string);
            return false;
        } else if (binding.codeInput.getText().length() != 0) {
            return true;
        } else {
            binding.codeInput.requestFocus();
            EditText editText2 = binding.codeInput;
            String string2 = getString(R.string.error_validation_empty, editText2.getHint());
            editText2.setError(string2);
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.theme3_activity_sign_up);
        binding = (PhoneEntryBinding) contentView;
        ViewModel viewModel2 = new ViewModelProvider(this).get(AuthViewModel.class);
        viewModel = (AuthViewModel) viewModel2;
        TextView textView = binding.labelText;
        // Prepares the button label so the progress-button library can animate the text change
        // when showProgress and hideProgress swap it.
        com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(textView);
        setupListeners();
        // A phone_number extra prefills the mobile field, so the user does not have to type it
        // again.
        if (getIntent().hasExtra("phone_number")) {
            binding.codeInput.setText(getIntent().getStringExtra("phone_number"));
        }
        // Being offline at start only shows a message; the screen still loads, and each sign-up
        // tap checks the connection again.
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            NetworkChecker networkChecker = new NetworkChecker();
            String string = getString(R.string.no_internet_connection);
            LinearLayout linearLayout = binding.layoutOtp;
            networkChecker.showMessage(string, linearLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the disable set in the OTP success callback, so the button works again after
        // returning from VerifyOtpActivity.
        binding.labelText.setEnabled(true);
    }
}
