/*
 * Drives the OTP sign-in steps. requestOtp sends the mobile number; confirmOtp sends a SHA-256 hex
 * digest of the entered code together with the transaction id, and on success saves the returned
 * token in UserSession. Each call first marks the shared status as in progress, then runs the
 * request on the io scheduler and handles the reply on the main thread, where the status LiveData
 * may be set. Replies to requestOtp go through OtpRequestObserver, which stores the response here,
 * while replies to confirmOtp are handled inline.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.UserSession;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService2;
import com.prisanex.ayush.network.response.vaccination.GetOTPResponse;
import com.prisanex.ayush.network.response.vaccination.VerifyOTPResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

import kotlin.text.Charsets;

import kotlin.Unit;

public final class OtpViewModel extends ViewModel {
   private final MutableLiveData<LoaderStatus> status = new MutableLiveData<>();
   private GetOTPResponse otpResponse;
   private VerifyOTPResponse verifyResponse;

   /**
    * Produces lowercase hex of the digest, two characters per byte, so SHA-256 yields 64
    * characters. The input is encoded as UTF-8 first. Bytes are formatted as unsigned values: for
    * example, 0x0a gives "0a" and -1 gives "ff".
    */
   private final String hash(String input, String algorithm) {
      try {
         MessageDigest digest = MessageDigest.getInstance(algorithm);
         byte[] bytes = input.getBytes(Charsets.UTF_8);
         byte[] hashed = digest.digest(bytes);
         String result = "";
         for (byte b : hashed) {
            String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
            result = result + hex;
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final MutableLiveData<LoaderStatus> getStatus() {
      return this.status;
   }

   public final GetOTPResponse getOtpResponse() {
      return this.otpResponse;
   }

   public final void requestOtp(String mobileNumber, Function1<? super Boolean, Unit> callback) {
      HashMap<String, String> params = new HashMap<>();
      params.put("mobile", mobileNumber);
      this.status.setValue(new LoaderStatus(true, (String) null, 2, null));
      WebService2.Companion.create1().vaccinationGetOTP(params).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribe(new OtpRequestObserver(callback, this));
   }

   public final void setOtpResponse(GetOTPResponse otpResponse) {
      this.otpResponse = otpResponse;
   }

   public final void saveToken(String token) {
      UserSession session = UserSession.INSTANCE;
      session.setSecondaryToken(token);
      session.setLoggedIn(true);
   }

   public final void confirmOtp(String otp, String txnId, Function1<? super Boolean, Unit> callback) {
      HashMap<String, String> params = new HashMap<>();
      // Only the digest of the code is sent, never the digits themselves; txnId is sent as given.
      params.put("otp", this.hash(otp, "SHA-256"));
      params.put("txnId", txnId);
      this.status.setValue(new LoaderStatus(true, (String) null, 2, null));
      WebService2.Companion.create1().vaccinationConfirmOTP(params).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseCallbackObserver<VerifyOTPResponse>(false, 1, null) {
         @Override
         public void onPass(VerifyOTPResponse response) {
            // On success the response is stored, the status is cleared and the token is saved, all
            // before the callback receives false. On failure the callback is not called at all.
            OtpViewModel.this.setVerifyResponse(response);
            OtpViewModel.this.getStatus().setValue(new LoaderStatus(false, (String) null, 2, null));
            OtpViewModel.this.saveToken(response.getToken());
            callback.invoke(false);
         }

         @Override
         public void onFail(Throwable e, Map<String, ? extends Object> map) {
            String message = "";
            if (map != null && map.containsKey("otp")) {
               message = NetworkUtilsKt.parseUiError(map, "otp");
            }

            OtpViewModel.this.getStatus().setValue(new LoaderStatus(false, message));
         }
      });
   }

   public final void setVerifyResponse(VerifyOTPResponse verifyResponse) {
      this.verifyResponse = verifyResponse;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
      // RuntimeException return type only lets callers write throw rethrow(...) to end the
      // method's control flow.
      throw (T) thrown;
   }
}
