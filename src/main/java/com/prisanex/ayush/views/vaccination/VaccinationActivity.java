/*
 * Collects a mobile number, requests a one-time password for it through OtpViewModel, and on
 * success opens VaccinationOTPActivity with the number and the transaction id. A click on the
 * button first checks connectivity, then runs validateMobileInput, then calls requestOtp. The
 * requestOtp callback either shows an error toast or starts the next screen. Separately, the view
 * model's status LiveData drives the button's progress spinner, its enabled state and snackbar
 * messages. The button is disabled while loading and after a successful request, and onResume
 * enables it again so the user can come back and retry.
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
import com.prisanex.ayush.network.response.vaccination.GetOTPResponse;

import app.core.MainActivity;
import core.StringUtils;

import app.databinding.EditInfoBinding;

import kotlin.Unit;

import app.ui2.UiExtensionsKt;

import app.adapter.NetworkChecker;

import app.viewmodel.OtpViewModel;

public final class VaccinationActivity extends MainActivity {

    private Views binding;
    /**
     * Set as a side effect of isMobileNumberChanged to the prefix-stripped input; nothing else in
     * this class reads it.
     */
    private String mobile;
    private OtpViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.vaccination));
        // The generated binding is wrapped in Views so the rest of the class can use
        // screen-specific names.
        binding = new Views(DataBindingUtil.setContentView(this, R.layout.activity_vaccination));
        // The view model is scoped to this activity, so the same OtpViewModel instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(OtpViewModel.class);

        initViews();
        setupListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button that the success path disables before leaving, so returning with
        // Back lets the user request another OTP.
        binding.tvGetOTP.setEnabled(true);
    }

    private void setupListeners() {
        // With long click off, the field offers no selection or paste menu, so the number has to
        // be typed.
        binding.edtMobile.setLongClickable(false);
        binding.tvGetOTP.setOnClickListener(view -> {
            if (!new NetworkChecker().isConnected(this))
                new NetworkChecker().showMessage(
                    this.getString(R.string.no_internet_connection),
                    binding.llParentView
                );
            else {
            if (validateMobileInput()) {
                // The callback reports only whether the request failed; the transaction id is read
                // from the view model afterwards, once the request has finished.
                viewModel.requestOtp(binding.edtMobile.getText().toString(), isError -> {
                    if (isError)
                        Toast.makeText(
                            this,
                            "Something went wrong, Try again...",
                            Toast.LENGTH_SHORT
                        ).show();
                    else {
                        // Disabled before navigating so a quick second tap cannot send another
                        // request; onResume undoes this.
                        binding.tvGetOTP.setEnabled(false);
                        Intent intent = new Intent(
                            this,
                            VaccinationOTPActivity.class
                        );
                        intent.putExtra(
                            "extra_mobile",
                            binding.edtMobile.getText().toString()
                        );
                        GetOTPResponse response = viewModel.getOtpResponse();
                        // When the view model holds no response, the extra is sent as null and the
                        // OTP screen gets no transaction id.
                        intent.putExtra(
                            "extra_txn_id",
                            response != null ? response.getTxnId() : null
                        );
                        startActivity(intent);
                      }
                    return Unit.INSTANCE;
                  });
                }
            }
        });

        // The observer follows this activity's lifecycle, so it stops receiving updates once the
        // activity is destroyed.
        viewModel.getStatus().observe(this, status -> {
            if (status.getLoading()) {
                DrawableButtonExtensionsKt.showProgress(binding.tvGetOTP, params -> {
                    params.setProgressColor(ContextCompat.getColor(this, R.color.Theme3_white));
                    return Unit.INSTANCE;
                });
                binding.tvGetOTP.setEnabled(false);
            } else {
                DrawableButtonExtensionsKt.hideProgress(binding.tvGetOTP, getString(R.string.theme3_lbl_sign_in));
                binding.tvGetOTP.setEnabled(true);

                String message = status.getMessage();
                if (message != null) {
                    // The keyboard is hidden first so it does not cover the snackbar at the bottom
                    // of the screen.
                    UiExtensionsKt.hideKeyboard(this);
                    UiExtensionsKt.showSnackbar(this, message);
                }
            }
        });
    }
    private void initViews() {

    }

    private boolean isMobileNumberChanged(String mobile, EditText edtMobile) {
        // Stores the stripped text in the mobile field. It returns true only when that text is
        // non-empty and differs, ignoring case, from the raw text passed in. Since
        // validateMobileInput passes the same field's text, the result is true when
        // removeUserNamePrefix changed the input and left something behind.
        this.mobile = StringUtils.removeUserNamePrefix(edtMobile.getText().toString());
        return !StringUtils.isNullOrEmpty(this.mobile) && !this.mobile.equalsIgnoreCase(mobile);
    }

    private boolean validateMobileInput() {
        String mobile = binding.edtMobile.getText().toString();

        // Checks run in order and stop at the first failure: input changed by prefix removal, then
        // a leading digit from 0 to 5, then fewer than 10 characters. If prefix removal leaves the
        // input unchanged, 9876543210 passes all three checks, 4876543210 fails the second and
        // 98765 fails the third.
        if (isMobileNumberChanged(mobile, binding.edtMobile)) {
            binding.edtMobile.requestFocus();
            binding.edtMobile.setError(getString(R.string.error_validation_phone_empty));
            return false;
        } else if (binding.edtMobile.getText().toString().startsWith("0") ||
            binding.edtMobile.getText().toString().startsWith("1") ||
            binding.edtMobile.getText().toString().startsWith("2") ||
            binding.edtMobile.getText().toString().startsWith("3") ||
            binding.edtMobile.getText().toString().startsWith("4") ||
            binding.edtMobile.getText().toString().startsWith("5")
        ) {
            // Numbers starting with 0 to 5 are rejected
            binding.edtMobile.requestFocus();
            binding.edtMobile.setError(getString(R.string.error_validation_phone_start));
            return false;
        } else if (binding.edtMobile.getText().length() < 10) {
            binding.edtMobile.setError(getString(R.string.error_validation_phone_invalid));
            return false;
        }

        return true;
    }

    /**
     * The screen's views under their layout ids; the binding names them inputText, label and
     * container.
     */
    private static final class Views {
        final EditText edtMobile;
        final TextView tvGetOTP;
        final LinearLayout llParentView;

        /**
         * Copies the three view references once; the layout is set only in onCreate, so they stay
         * valid for the activity's lifetime.
         */
        Views(EditInfoBinding binding) {
            edtMobile = binding.inputText;
            tvGetOTP = binding.label;
            llParentView = binding.container;
        }
    }

}
