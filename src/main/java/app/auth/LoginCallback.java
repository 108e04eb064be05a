/*
 * Receives the outcome of AuthViewModel's mobile-only login request. On success it stores the
 * LoginResponse in the view model, clears the loader and passes false to the callback. On failure
 * it clears the loader, and it calls the callback only in the HTTP 422 case.
 */
package app.auth;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.response.LoginResponse;

import java.util.Map;

import retrofit2.HttpException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends BaseCallbackObserver<LoginResponse> {
    /**
     * Gets false after a stored response and true for an HTTP 422, and is never invoked for any
     * other failure.
     */
    final Function1<? super Boolean, Unit> callback;
    final AuthViewModel viewModel;

    LoginCallback(Function1<? super Boolean, Unit> function1, AuthViewModel authViewModel) {
        super();
        this.callback = function1;
        this.viewModel = authViewModel;
    }

    @Override // com.prisanex.ayush.network.BaseCallbackObserver
    public void onPass(LoginResponse loginResponse) {
        // The response is stored before the loader clears, so any observer reacting to the idle
        // loader can already read getLoginResponse.
        this.viewModel.setLoginResponse(loginResponse);
        this.viewModel.getLoaderStatus().setValue(new LoaderStatus(false, null));
        this.callback.invoke(false);
    }

    @Override // com.prisanex.ayush.network.BaseCallbackObserver
    public void onFail(Throwable th, Map<String, ? extends Object> map) {
        // On a 422 from code() the callback runs with true before the loader clears, with no
        // error message.
        if (th instanceof HttpException && ((HttpException) th).code() == 422) {
            this.callback.invoke(true);
            this.viewModel.getLoaderStatus().setValue(new LoaderStatus(false, null));
            return;
        }
        // For every non-422 failure, the message comes from the mobile_no entry when the map has
        // one and is an empty string otherwise, including when the map is null.
        this.viewModel.getLoaderStatus().setValue(new LoaderStatus(false, Intrinsics.areEqual(map != null ? Boolean.valueOf(map.containsKey("mobile_no")) : null, true) ? NetworkUtilsKt.parseUiError(map, "mobile_no") : ""));
    }
}
