/*
 * Loads the beneficiary list over the network and reports progress through a LiveData status. The
 * request runs on the io scheduler and its result arrives on the main thread. There the status is
 * reset and the list is handed to the caller's callback.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public final class BeneficiaryViewModel extends ViewModel {
   private final MutableLiveData<LoaderStatus> status = new MutableLiveData<>();

   public final void fetchBeneficiaries(Function1<? super ArrayList<Object>, Unit> callback) {
      // The status is set before subscribing, so observers see the in-progress state before any
      // result arrives. setValue must be called on the main thread, which is also where the
      // observer's replies run.
      this.status.setValue(new LoaderStatus(true, (String) null, 2, null));
      WebService2.Companion.createWithAuth1().getAllBeneficiaries().subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BaseCallbackObserver<BeneficiaryListResponse>(false, 1, null) {
         @Override
         public void onPass(BeneficiaryListResponse response) {
            // If the list is null, neither the status nor the callback is touched, so the status
            // keeps its in-progress value.
            if (response.getBeneficiaries() != null) {
               BeneficiaryViewModel.this.getStatus().setValue(new LoaderStatus(false, (String) null, 2, null));
               // The caller receives the beneficiaries once loading has ended.
               callback.invoke(new ArrayList<>(response.getBeneficiaries()));
            }

         }

         @Override
         public void onFail(Throwable e, Map<String, ? extends Object> map) {
            // On failure the callback is never invoked; the error map is only logged and the
            // status is reset.
            Log.e("msff", String.valueOf(map));
            BeneficiaryViewModel.this.getStatus().setValue(new LoaderStatus(false, (String) null, 2, null));
         }
      });
   }

   public final MutableLiveData<LoaderStatus> getStatus() {
      return this.status;
   }
}
