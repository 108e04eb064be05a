package app.auth;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.response.LoginMobileResponse;

import java.util.Map;

import app.core.UserSession;
import jd.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Completes loginMobile: success logs the user in, saves the session and passes false to the
 * callback.
 */
public final class LoginMobileCallback extends BaseCallbackObserver<LoginMobileResponse> {
    final Function1<? super Boolean, Unit> callback;
    final AuthViewModel viewModel;

    LoginMobileCallback(Function1<? super Boolean, Unit> function1, AuthViewModel authViewModel) {
        super(false, 1, null);
        this.callback = function1;
        this.viewModel = authViewModel;
    }

    @Override // com.prisanex.ayush.network.BaseCallbackObserver
    public void onPass(LoginMobileResponse loginMobileResponse) {
        UserSession.INSTANCE.setLoggedIn(true);
        this.viewModel.saveSession(loginMobileResponse);
        this.viewModel.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));
        this.callback.invoke(false);
    }

    @Override // com.prisanex.ayush.network.BaseCallbackObserver
    public void onFail(Throwable th, Map<String, ? extends Object> map) {
        // A 422 from h_2.a() is not shown as an error: the callback gets true and the loader
        // clears with no message.
        if (th instanceof h_2 && ((h_2) th).a() == 422) {
            this.callback.invoke(true);
            this.viewModel.getLoaderStatus().n(new LoaderStatus(false, null));
            return;
        }
        // Other failures never invoke the callback; only a mobile_no error yields a message.
        this.viewModel.getLoaderStatus().n(new LoaderStatus(false, Intrinsics.areEqual(map != null ? Boolean.valueOf(map.containsKey("mobile_no")) : null, true) ? NetworkUtilsKt.parseUiError(map, "mobile_no") : ""));
    }
}
