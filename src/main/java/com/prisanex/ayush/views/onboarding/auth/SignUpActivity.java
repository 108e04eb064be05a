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

import app.databinding.SignUpBinding;

import app.adapter.NetworkChecker;

import app.ui2.UiExtensionsKt;


public final class SignUpActivity extends MainActivity {
    private SignUpBinding binding;
    private AuthViewModel viewModel;

    private final void setupListeners() {
        final SignUpActivity activity = SignUpActivity.this;
        // Turning off long-press on the mobile field suppresses its text selection and paste menu.
        activity.binding.tvMobileNumber.setLongClickable(false);
        activity.binding.materialButton.setOnClickListener(new View.OnClickListener() {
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
     * When offline, the inputs are not validated and no request is sent; only the no-internet
     * notice is shown.
     */
    private static final void onSignUpClicked(SignUpActivity $activity, View view) {
        Boolean connected = new NetworkChecker().isConnected($activity);
        if (connected) {
            if ($activity.validateInputs()) {
                AuthViewModel authViewModel = $activity.viewModel;
                SignUpBinding signUpBinding = $activity.binding;
                // Only emptiness is checked before this, so the field must hold digits that fit in
                // a long or parseLong throws. The lambda runs only when the OTP request succeeds.
                authViewModel.sendRegisterOtp(Long.parseLong(signUpBinding.tvMobileNumber.getText().toString()), DeviceUtils.Companion.getDeviceUniqueId($activity), () -> {
                    // Disabling the button stops a second OTP request while the next screen opens.
                    // onResume enables it again on return.
                    $activity.binding.materialButton.setEnabled(false);
                    Intent intent = new Intent($activity, VerifyOtpActivity.class);
                    intent.putExtra("extra_cc", $activity.binding.countryCodePicker.getSelectedCountryCodeWithPlus());
                    EditText mobileInput = $activity.binding.tvMobileNumber;
                    intent.putExtra("extra_mobile", mobileInput.getText().toString());
                    EditText nameInput = $activity.binding.tvFullName;
                    intent.putExtra("extra_name", nameInput.getText().toString());
                    LoginMobileResponse response = $activity.viewModel.getLoginMobileResponse();
                    // Default auth provider when the response carries none
                    int authProvider = 10002;
                    // A null response or a null auth value both fall back to the default above.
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
        LinearLayout linearLayout = $activity.binding.llParent;
        networkChecker.showMessage(string, linearLayout);
    }

    private static final void onSignInClicked(SignUpActivity $activity, View view) {
        Intent intent = new Intent($activity, SignInActivity.class);
        // setFlags replaces any flags already on the intent. Finishing here keeps this screen off
        // the back stack.
        intent.setFlags(268468224);
        $activity.startActivity(intent);
        $activity.finish();
    }

    private static final void onLoaderStatusChanged(SignUpActivity $activity, LoaderStatus loaderStatus) {
        if (loaderStatus.getLoading()) {
            TextView textView = $activity.binding.materialButton;
            com.github.razir.progressbutton.c_2.k(textView, $this$showProgress -> {
                $this$showProgress.m(ContextCompat.getColor($activity, R.color.Theme3_white));
                return Unit.INSTANCE;
            });
            // While loading, the button stays disabled so taps cannot start overlapping requests.
            $activity.binding.materialButton.setEnabled(false);
            return;
        }
        TextView textView2 = $activity.binding.materialButton;
        com.github.razir.progressbutton.c_2.e(textView2, $activity.getString(R.string.theme3_lbl_sign_up));
        // Any non-loading status restores the label and enables the button, whether or not there
        // is a message.
        $activity.binding.materialButton.setEnabled(true);
        String message = loaderStatus.getMessage();
        // A null message means the status change is silent, so no snackbar or keyboard change
        // happens.
        if (message != null) {
            UiExtensionsKt.hideKeyboard($activity);
            UiExtensionsKt.showSnackbar($activity, message);
        }
    }

    /**
     * Name is checked before mobile, so only the first empty field gets focus and an error. No
     * format or length rule is applied here.
     */
    private final boolean validateInputs() {
        if (binding.tvFullName.getText().length() == 0) {
            binding.tvFullName.requestFocus();
            EditText editText = binding.tvFullName;
            String string = getString(R.string.error_validation_empty, editText.getHint());
            editText.setError(string);
            return false;
        } else if (binding.tvMobileNumber.getText().length() != 0) {
            return true;
        } else {
            binding.tvMobileNumber.requestFocus();
            EditText editText2 = binding.tvMobileNumber;
            String string2 = getString(R.string.error_validation_empty, editText2.getHint());
            editText2.setError(string2);
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.theme3_activity_sign_up);
        binding = (SignUpBinding) contentView;
        ViewModel viewModel2 = new ViewModelProvider(this).get(AuthViewModel.class);
        viewModel = (AuthViewModel) viewModel2;
        TextView textView = binding.materialButton;
        com.github.razir.progressbutton.b_2.i(textView, null, 1, null);
        setupListeners();
        // A number passed in by the caller prefills the field; without that extra the field is
        // left as inflated.
        if (getIntent().hasExtra("phone_number")) {
            binding.tvMobileNumber.setText(getIntent().getStringExtra("phone_number"));
        }
        // This check only shows a notice. The button stays usable and the check repeats on each
        // tap.
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            NetworkChecker networkChecker = new NetworkChecker();
            String string = getString(R.string.no_internet_connection);
            LinearLayout linearLayout = binding.llParent;
            networkChecker.showMessage(string, linearLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.materialButton.setEnabled(true);
    }
}
