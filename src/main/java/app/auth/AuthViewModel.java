package app.auth;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.User;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.LoginMobileResponse;
import com.prisanex.ayush.network.response.LoginResponse;

import java.util.Map;
import java.util.Objects;

import app.core.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each request sets the loader status when it starts and replaces it on every pass or fail. Only
 * success invokes the caller's callback.
 */
public final class AuthViewModel extends ViewModel {

    private final y_2<LoaderStatus> loaderStatus = new y_2<>();
    private LoginMobileResponse loginMobileResponse;
    private LoginResponse loginResponse;

    public final y_2<LoaderStatus> getLoaderStatus() {
        return this.loaderStatus;
    }

    public final LoginMobileResponse getLoginMobileResponse() {
        return this.loginMobileResponse;
    }

    public final LoginResponse getLoginResponse() {
        return this.loginResponse;
    }

    public final void loginMobile(
            long mobileNo,
            String deviceName,
            long otp,
            String firebaseToken,
            Function1<? super Boolean, Unit> callback) {

        // Loading is flagged before the request so observers see it until LoginMobileCallback
        // replaces it, whatever the outcome.
        this.loaderStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion
                .create()
                .loginMobile(mobileNo, deviceName, otp, firebaseToken)
                .i(wb.a_2.a())
                .d(ib.a_2.a())
                .a(new LoginMobileCallback(callback, this));
    }

    /**
     * Unlike loginMobile, success here only stores a LoginResponse; UserSession is not touched.
     */
    public final void loginMobileOnly(long mobileNo, Function1<? super Boolean, Unit> callback) {
        this.loaderStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion
                .create()
                .loginMobileOnly(mobileNo)
                .i(wb.a_2.a())
                .d(ib.a_2.a())
                .a(new LoginCallback(callback, this));
    }

    public final void sendRegisterOtp(long mobileNo, String deviceName, Function0<Unit> callback) {
        this.loaderStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion
                .create()
                .sendOtpForRegister(mobileNo, deviceName)
                .i(wb.a_2.a())
                .d(ib.a_2.a())
                .a(new BaseCallbackObserver<LoginMobileResponse>(false, 1, null) {
                    @Override
                    public void onPass(LoginMobileResponse response) {
                        // Stored before the callback runs, so the callback can read it through
                        // getLoginMobileResponse.
                        AuthViewModel.this.setLoginMobileResponse(response);
                        AuthViewModel.this.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));

                        callback.invoke();
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> map) {
                        // A null map counts as having no key, and the error message is then empty.
                        boolean hasMobileError = Intrinsics.areEqual(map != null ? map.containsKey("mobile_no") : null, true);
                        String error = hasMobileError
                                ? NetworkUtilsKt.parseUiError(map, "mobile_no")
                                : "";

                        // The callback is not invoked on failure; the error reaches observers only
                        // through the loader status.
                        AuthViewModel.this.getLoaderStatus().n(new LoaderStatus(false, error));
                    }
                });
    }

    public final void registerUser(
            String name,
            long mobileNo,
            String password,
            String deviceName,
            long otp,
            String firebaseToken,
            Function0<Unit> callback) {

        this.loaderStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion
                .create()
                .registerUser(name, mobileNo, password, otp, deviceName, firebaseToken)
                .i(wb.a_2.a())
                .d(ib.a_2.a())
                .a(new BaseCallbackObserver<LoginMobileResponse>(false, 1, null) {

                    @Override
                    public void onPass(LoginMobileResponse response) {
                        // Logged in is set even when saveSession saves nothing because the token
                        // is null.
                        UserSession.INSTANCE.setLoggedIn(true);
                        AuthViewModel.this.saveSession(response);

                        AuthViewModel.this.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));

                        callback.invoke();
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> map) {
                        String error = "";

                        // Only one message is shown: a mobile_no error takes precedence over an
                        // otp error.
                        if (Intrinsics.areEqual(map != null ? map.containsKey("mobile_no") : null, true)) {
                            error = NetworkUtilsKt.parseUiError(map, "mobile_no");
                        } else if (Intrinsics.areEqual(map != null ? map.containsKey("otp") : null, true)) {
                            error = NetworkUtilsKt.parseUiError(map, "otp");
                        }

                        AuthViewModel.this.getLoaderStatus().n(new LoaderStatus(false, error));
                    }
                });
    }

    /**
     * With a null token nothing is saved. The token is saved before the user is checked, so a null
     * user throws NullPointerException after the token is stored.
     */
    public final void saveSession(LoginMobileResponse loginMobileResponse) {
        String token = loginMobileResponse.getToken();
        if (token != null) {
            UserSession.INSTANCE.saveToken(token);
            UserSession.INSTANCE.saveUser(
                    (User) Objects.requireNonNull(loginMobileResponse.getUser())
            );
        }
    }

    public final void setLoginMobileResponse(LoginMobileResponse loginMobileResponse) {
        this.loginMobileResponse = loginMobileResponse;
    }

    public final void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * Private; reached only through loginWithGoogle.
     */
    private void loginWithSocial(String name, String provider, String providerUserId, String deviceName, Function0<Unit> callback) {
        this.loaderStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion
                .create()
                .socialLogin(name, provider, providerUserId, deviceName)
                .i(wb.a_2.a())
                .d(ib.a_2.a())
                .a(new BaseCallbackObserver<LoginMobileResponse>(false, 1, null) {
                    @Override
                    public void onPass(LoginMobileResponse response) {
                        // Here the loader is cleared before the session is saved, the reverse of
                        // registerUser.
                        AuthViewModel.this.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));

                        UserSession.INSTANCE.setLoggedIn(true);
                        AuthViewModel.this.saveSession(response);

                        callback.invoke();
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> map) {
                        // Only provider_user_id errors surface; any other failure leaves an empty
                        // message.
                        boolean hasError = Intrinsics.areEqual(map != null ? map.containsKey("provider_user_id") : null, true);

                        String errorMessage = hasError
                                ? NetworkUtilsKt.parseUiError(map, "provider_user_id")
                                : "";

                        AuthViewModel.this.getLoaderStatus().n(
                                new LoaderStatus(false, errorMessage)
                        );
                    }
                });
    }

    /**
     * The provider string is fixed to "google", and providerId is sent as the provider user id.
     */
    public final void loginWithGoogle(String name, String providerId, String deviceName, Function0<Unit> callback) {
        loginWithSocial(name, "google", providerId, deviceName, callback);
    }
}
