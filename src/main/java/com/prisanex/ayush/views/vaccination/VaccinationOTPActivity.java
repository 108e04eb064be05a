/*
 * Takes the one-time password sent to the mobile number and confirms it through OtpViewModel,
 * together with the transaction id passed in by VaccinationActivity. On success it opens
 * WelcomeActivity. onCreate reads the intent extras before wiring the listeners, so txnId is set
 * before any click can use it. A click checks connectivity, validates the code's length and calls
 * confirmOtp, whose callback shows a toast on failure or navigates on success. The view model's
 * status LiveData drives the verify button's spinner, its enabled state and snackbar messages.
 */
package com.prisanex.ayush.views.vaccination;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.prisanex.ayush.R;

import java.util.Objects;

import app.core.MainActivity;

import app.databinding.OtpVerifyBinding;

import kotlin.Unit;

import app.ui2.UiExtensionsKt;

import app.adapter.NetworkChecker;

import app.viewmodel.OtpViewModel;

public final class VaccinationOTPActivity extends MainActivity {

    private Views binding;
    private OtpViewModel viewModel;
    /**
     * Comes from the extra_txn_id extra; it is null when that extra is missing or was sent as
     * null.
     */
    private String txnId;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.otp_verification));
        binding = new Views(DataBindingUtil.setContentView(this, R.layout.activity_vaccination_otp));
        viewModel = new ViewModelProvider(this).get(OtpViewModel.class);

        Intent intent = getIntent();
        // Both extras are read only when extra_mobile is present; otherwise txnId and mobile stay
        // null.
        if (intent != null && intent.hasExtra("extra_mobile")) {
            txnId = intent.getStringExtra("extra_txn_id");
            mobile = intent.getStringExtra("extra_mobile");
        }

        initViews();
        setupListeners();

    }


    private void setupListeners() {
        // With long click off, the code field offers no selection or paste menu.
        binding.edtOTP.setLongClickable(false);
        binding.tvVerify.setOnClickListener(view -> {
            if (!new NetworkChecker().isConnected(this))
                new NetworkChecker().showMessage(
                    this.getString(R.string.no_internet_connection),
                    binding.llParentView
                );
            else {
                if (validateOtpInput()) {
                    // Arguments are evaluated before the call, so when no transaction id arrived,
                    // Objects.requireNonNull throws NullPointerException and confirmOtp is never
                    // reached.
                    viewModel.confirmOtp(
                        binding.edtOTP.getText().toString(),
                        Objects.requireNonNull(txnId),
                        isError -> {
                        if (isError)
                            Toast.makeText(
                                this,
                                "Something went wrong, Try again...",
                                Toast.LENGTH_SHORT
                            ).show();
                        else {
                            // Disabled before leaving so a second tap cannot confirm the same code
                            // again; no onResume enables it here, though a later non-loading
                            // status update does.
                            binding.tvVerify.setEnabled(false);
                            startActivity(
                                new Intent(
                                    this,
                                    WelcomeActivity.class
                                )
                            );

                        }
                        return Unit.INSTANCE;
                    });
                }
            }
        });

        // While loading, the button shows a white spinner and is disabled. Otherwise the label is
        // restored, the button is enabled, and any message is shown after the keyboard is hidden.
        viewModel.getStatus().observe(this, status -> {
            if (status.getLoading()) {
                DrawableButtonExtensionsKt.showProgress(binding.tvVerify, params -> {
                    params.setProgressColor(ContextCompat.getColor(this, R.color.Theme3_white));
                    return Unit.INSTANCE;
                });
                binding.tvVerify.setEnabled(false);
            } else {
                DrawableButtonExtensionsKt.hideProgress(binding.tvVerify, getString(R.string.theme3_lbl_sign_in));
                binding.tvVerify.setEnabled(true);
                String message = status.getMessage();
                if (message != null) {
                    UiExtensionsKt.hideKeyboard(this);
                    UiExtensionsKt.showSnackbar(this, message);
                }
            }
        });
    }
    private void initViews() {

    }


    private boolean validateOtpInput() {

        // Empty and short codes get separate messages, and any code of six or more characters
        // passes: 1234 is rejected as invalid, while 123456 is accepted. No upper limit or digit
        // check is made here.
        if (binding.edtOTP.getText().length() == 0) {
            binding.edtOTP.requestFocus();
            binding.edtOTP.setError(getString(R.string.error_validation_otp_empty));
            return false;
        } else if (binding.edtOTP.getText().length() < 6) {
            binding.edtOTP.requestFocus();
            binding.edtOTP.setError(getString(R.string.error_invalid_otp));
            return false;
        }

        return true;
    }

    /**
     * The screen's views under their layout ids; the binding names them otpEditText, verifyText
     * and rootLayout.
     */
    private static final class Views {
        final EditText edtOTP;
        final TextView tvVerify;
        final LinearLayout llParentView;

        Views(OtpVerifyBinding binding) {
            edtOTP = binding.otpEditText;
            tvVerify = binding.verifyText;
            llParentView = binding.rootLayout;
        }
    }

}
