package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService2;

import handler.scheduling.MainThreadScheduler;

import java.util.ArrayList;
import java.util.Map;

import functions.Function1;

import schedulers.IoSchedulers;

import types.Unit;

/**
 * Loads the beneficiary list and exposes its progress through status.
 */
public final class BeneficiaryViewModel extends ViewModel {
   private final y_2<LoaderStatus> status = new y_2<>();

   public final void fetchBeneficiaries(Function1<? super ArrayList<BeneficiaryListResponse>, Unit> callback) {
      // Loading is set before the call and cleared in the observer.
      this.status.n(new LoaderStatus(true, (String) null, 2, null));
      WebService2.Companion.createWithAuth1().getAllBeneficiaries().subscribeOn(IoSchedulers.io())
              .observeOn(MainThreadScheduler.mainThread())
              .subscribe(new BaseCallbackObserver<BeneficiaryListResponse>(false, 1, null) {
         @Override
         public void onPass(BeneficiaryListResponse response) {
            // Loading is cleared only when the response carries a beneficiary list.
            if (response.getBeneficiaries() != null) {
               BeneficiaryViewModel.this.getStatus().n(new LoaderStatus(false, (String) null, 2, null));
            }

         }

         @Override
         public void onFail(Throwable e, Map<String, ? extends Object> map) {
            // The error map may be null, and String.valueOf then logs "null".
            Log.e("msff", String.valueOf(map));
            // A failure ends loading without a user-facing message.
            BeneficiaryViewModel.this.getStatus().n(new LoaderStatus(false, (String) null, 2, null));
         }
      });
   }

   public final y_2<LoaderStatus> getStatus() {
      return this.status;
   }
}
