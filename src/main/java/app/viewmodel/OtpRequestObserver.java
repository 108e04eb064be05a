/*
 * Handles the reply to an OTP request for OtpViewModel. It stores a successful response, updates
 * the view model's status and informs the caller through a Boolean callback. The callback gets
 * false on success and true on an HTTP 422 reply; any other failure only sets a status message.
 */
package app.viewmodel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.response.vaccination.GetOTPResponse;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

import kotlin.Unit;

public final class OtpRequestObserver extends BaseCallbackObserver<GetOTPResponse> {
   final Function1<Boolean, Unit> callback;
   final OtpViewModel viewModel;

   OtpRequestObserver(Function1<? super Boolean, Unit> callback, OtpViewModel viewModel) {
      super(false, 1, null);
      this.callback = (Function1<Boolean, Unit>) callback;
      this.viewModel = viewModel;
   }

   @Override
   public void onPass(GetOTPResponse response) {
      // The response is stored before the status changes, so an observer reacting to the status
      // can already read it through getOtpResponse.
      this.viewModel.setOtpResponse(response);
      this.viewModel.getStatus().setValue(new LoaderStatus(false, (String) null, 2, null));
      this.callback.invoke(false);
   }

   @Override
   public void onFail(Throwable e, Map<String, ? extends Object> map) {
      if (e instanceof HttpException && ((HttpException) e).code() == 422) {
         // On a 422 reply the callback runs before the status update, which is the reverse of the
         // order in onPass.
         this.callback.invoke(true);
         this.viewModel.getStatus().setValue(new LoaderStatus(false, (String) null));
      } else {
         // The message stays empty unless the error map has a mobile_no entry.
         String message = "";
         if (map != null && map.containsKey("mobile_no")) {
            message = NetworkUtilsKt.parseUiError(map, "mobile_no");
         }

         this.viewModel.getStatus().setValue(new LoaderStatus(false, message));
      }

   }
}
