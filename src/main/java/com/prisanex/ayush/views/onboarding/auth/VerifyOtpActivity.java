/*
 * Reads the number, the optional name and the country code from the launching intent; whether the
 * name is present chooses between registration and login for both verify and resend. verify
 * accepts only a non-empty, all-digit code, then calls registerUser or loginMobile with the device
 * id. On success the task is cleared and HomeActivity opens. The loader status drives the verify
 * button's progress and enabled state, and a non-empty message is shown on the field and as a
 * snackbar.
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
import com.prisanex.ayush.views.dash.HomeActivity;

import app.auth.AuthViewModel;
import app.core.DeviceUtils;
import app.core.MainActivity;
import app.databinding.RegistrationFormBaseBinding;
import app.ui2.UiExtensionsKt;
import kotlin.Unit;

/**
 * Checks the OTP sent to extra_cc/extra_mobile. With extra_name (from sign-up) it registers the
 * user, otherwise it signs in; either way the session is saved and HomeActivity opens.
 */
public final class VerifyOtpActivity extends MainActivity {
    private RegistrationFormBaseBinding binding;
    private AuthViewModel viewModel;
    private String mobile;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.theme10_layout_otp);
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        mobile = getIntent().getStringExtra("extra_mobile");
        name = getIntent().getStringExtra("extra_name");
        // The country code is only displayed; every request sends the bare number.
        binding.footerText.setText(getIntent().getStringExtra("extra_cc") + " " + mobile);
        ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(binding.labelText);
        binding.inputField.setLongClickable(false);
        // By their click handlers, labelText verifies, errorText resends and valueText closes the
        // screen; labelText also carries the progress spinner.
        binding.labelText.setOnClickListener(view -> verify());
        binding.errorText.setOnClickListener(view -> resend());
        binding.valueText.setOnClickListener(view -> finish());
        viewModel.getLoaderStatus().observe(this, status -> {
            if (status.getLoading()) {
                DrawableButtonExtensionsKt.showProgress(binding.labelText, params -> {
                    params.setProgressColor(ContextCompat.getColor(this, R.color.Theme3_white));
                    return Unit.INSTANCE;
                });
                binding.labelText.setEnabled(false);
            } else {
                DrawableButtonExtensionsKt.hideProgress(binding.labelText, getString(R.string.otp_verification));
                binding.labelText.setEnabled(true);
                String message = status.getMessage();
                if (message != null && !message.isEmpty()) {
                    UiExtensionsKt.hideKeyboard(this);
                    binding.inputField.setError(message);
                    UiExtensionsKt.showSnackbar(this, message);
                }
            }
        });
    }

    private void verify() {
        String otp = binding.inputField.getText().toString();
        // A code such as "12a4" is rejected here, so only a digits-only string reaches parseLong.
        if (otp.isEmpty() || !TextUtils.isDigitsOnly(otp)) {
            binding.inputField.requestFocus();
            binding.inputField.setError(getString(R.string.error_validation_otp_empty));
            return;
        }
        String device = DeviceUtils.Companion.getDeviceUniqueId(this);
        // The FCM token is sent later by MainActivity.refreshFcmToken once the session exists.
        if (name != null) {
            // Registration passes empty strings for two arguments, and only a success callback is
            // given here, which opens home.
            viewModel.registerUser(name, Long.parseLong(mobile), "", device, Long.parseLong(otp), "", () -> {
                openHome();
                return Unit.INSTANCE;
            });
        } else {
            // The callback's flag marks a rejected code, which sets an error on the field and
            // keeps the screen open.
            viewModel.loginMobile(Long.parseLong(mobile), device, Long.parseLong(otp), "", invalid -> {
                if (invalid) {
                    binding.inputField.requestFocus();
                    binding.inputField.setError(getString(R.string.error_invalid_otp));
                } else {
                    openHome();
                }
                return Unit.INSTANCE;
            });
        }
    }

    private void resend() {
        if (name != null) {
            // Both resend callbacks do nothing, so any feedback comes only through the loader
            // status observer.
            viewModel.sendRegisterOtp(Long.parseLong(mobile), DeviceUtils.Companion.getDeviceUniqueId(this), () -> Unit.INSTANCE);
        } else {
            viewModel.loginMobileOnly(Long.parseLong(mobile), notRegistered -> Unit.INSTANCE);
        }
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task removes the sign-in screens behind home, so back cannot return to
        // them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
