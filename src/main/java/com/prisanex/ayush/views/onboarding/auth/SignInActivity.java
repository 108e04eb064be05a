/*
 * Validates the typed mobile number, checks connectivity, and calls the view model's
 * loginMobileOnly. Its callback either opens sign-up with the number or opens OTP verification
 * with the country code, the number and, when the view model holds a login response, its auth
 * value. The loader status drives the submit button: it shows a spinner and is disabled while
 * loading, then gets its label back and shows any message as a snackbar. onResume re-enables the
 * button, which is disabled when OTP verification opens.
 */
package com.prisanex.ayush.views.onboarding.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.LoginResponse;

import app.adapter.NetworkChecker;
import app.auth.AuthViewModel;
import app.core.MainActivity;
import app.databinding.SignUpBinding;
import app.ui2.UiExtensionsKt;
import kotlin.Unit;

/**
 * Mobile number sign-in: asks the backend for an OTP, then opens VerifyOtpActivity. A number the
 * backend does not know (422) opens SignUpActivity with the number filled in.
 */
public final class SignInActivity extends MainActivity {
    private SignUpBinding binding;
    private AuthViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.theme3_activity_sign_in);
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(binding.submitButton);
        // Turning off long-click on the number field blocks its long-press text menu.
        binding.emailInput.setLongClickable(false);
        binding.submitButton.setOnClickListener(view -> onSubmit());
        // Passing null opens sign-up with no number filled in.
        binding.goToSignUpButton.setOnClickListener(view -> openSignUp(null));
        // Google sign-in needs Play services sign-in, which this build does not carry.
        binding.googleSignInButton.setOnClickListener(view ->
                UiExtensionsKt.showSnackbar(this, getString(R.string.sign_in_unavailable)));
        viewModel.getLoaderStatus().observe(this, status -> {
            if (status.getLoading()) {
                DrawableButtonExtensionsKt.showProgress(binding.submitButton, params -> {
                    params.setProgressColor(ContextCompat.getColor(this, R.color.Theme3_white));
                    return Unit.INSTANCE;
                });
                binding.submitButton.setEnabled(false);
            } else {
                DrawableButtonExtensionsKt.hideProgress(binding.submitButton, getString(R.string.theme3_lbl_sign_in));
                binding.submitButton.setEnabled(true);
                String message = status.getMessage();
                if (message != null) {
                    UiExtensionsKt.hideKeyboard(this);
                    UiExtensionsKt.showSnackbar(this, message);
                }
            }
        });
    }

    private void onSubmit() {
        if (!new NetworkChecker().isConnected(this)) {
            new NetworkChecker().showMessage(getString(R.string.no_internet_connection), binding.rootFrame);
            return;
        }
        String mobile = binding.emailInput.getText().toString();
        // Checks run in order: empty first, then length and digits. For example, an empty field
        // gets the empty message, "98765" fails as too short, and "98765abcde" fails as not all
        // digits.
        if (mobile.isEmpty()) {
            binding.emailInput.requestFocus();
            binding.emailInput.setError(getString(R.string.error_validation_phone_empty));
            return;
        } else if (mobile.length() < 10 || !TextUtils.isDigitsOnly(mobile)) {
            binding.emailInput.requestFocus();
            binding.emailInput.setError(getString(R.string.error_validation_phone_invalid));
            return;
        }
        // Here the string holds only digits and has at least ten of them; the number is sent
        // without the country code.
        viewModel.loginMobileOnly(Long.parseLong(mobile), notRegistered -> {
            if (notRegistered) {
                openSignUp(mobile);
            } else {
                // The button is disabled as the OTP screen opens so it cannot send again during
                // navigation; onResume enables it on return.
                binding.submitButton.setEnabled(false);
                Intent intent = new Intent(this, VerifyOtpActivity.class);
                // The picker's country code is read only here, to be shown on the OTP screen.
                intent.putExtra("extra_cc", binding.countryCodePicker.getSelectedCountryCodeWithPlus());
                intent.putExtra("extra_mobile", mobile);
                LoginResponse response = viewModel.getLoginResponse();
                if (response != null) {
                    intent.putExtra("auth_provider", response.getAuth());
                }
                startActivity(intent);
            }
            return Unit.INSTANCE;
        });
    }

    private void openSignUp(String mobile) {
        Intent intent = new Intent(this, SignUpActivity.class);
        if (mobile != null) {
            intent.putExtra("phone_number", mobile);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.submitButton.setEnabled(true);
    }
}
