package registration;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.MaxGenderValueResponse;
import com.prisanex.ayush.network.response.SuccessResponseTrue;
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistrationResponse;

import handler.scheduling.a_2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Each request sets the loader status to showing before it is sent. Results reach the caller
 * through LiveData or the callback it passed in.
 */
public final class RegistrationViewModel extends ViewModel {

    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData ();
    private final MutableLiveData<Boolean> loading = new MutableLiveData ();
    private MutableLiveData<Boolean> visible = new MutableLiveData ();
    private final MutableLiveData<Boolean> enabled = new MutableLiveData ();
    private final MutableLiveData<String> message = new MutableLiveData ();
    private MutableLiveData<YogaMonthRegistrationResponse> registrationResponse = new MutableLiveData ();
    private MutableLiveData<Integer> maxValue = new MutableLiveData ();

    public final void registerGroup(int id, String name, String image, String orgName, String genderM, String genderF, String genderO, String mobileNo, p_2<? super Boolean, ? super String, Unit> callback) {
        i_2.e(name, "name");
        i_2.e(image, "image");
        i_2.e(orgName, "orgName");
        i_2.e(genderM, "genderM");
        i_2.e(genderF, "genderF");
        i_2.e(genderO, "genderO");
        i_2.e(mobileNo, "mobileNo");
        i_2.e(callback, "callback");
        // The loader goes on before the request, and both the pass and the fail branch turn it off
        // again.
        getLoaderStatus().n(new LoaderStatus(true, null));
        WebService.Companion_2.createWithAuth().addGroupRegistration(id, name, image, orgName, genderM, genderF, genderO, mobileNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<SuccessResponseTrue>() {
            @Override
            public void onPass(SuccessResponseTrue response) {
                i_2.e(response, "response");
                RegistrationViewModel viewModel = RegistrationViewModel.this;
                p_2<? super Boolean, ? super String, Unit> resultCallback = callback;
                viewModel.getLoaderStatus().n(new LoaderStatus(false, null));
                // A successful result passes no message. An unsuccessful one passes the server's
                // message so the caller can show the reason.
                if (response.getSuccess()) resultCallback.g(response.getSuccess(), null);
                else resultCallback.g(response.getSuccess(), response.getMessage());
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> map) {
                i_2.e(e, "e");
                // On a request failure the callback is never invoked; only the loader is cleared.
                RegistrationViewModel.this.getLoaderStatus().n(new LoaderStatus(false, null));
            }
        });
    }

    public final void loadDistricts(Integer stateId, l_2<? super List<DistrictList>, Unit> callback) {
        i_2.e(callback, "callback");
        getLoaderStatus().n(new LoaderStatus(true, null));
        // The observer invokes the callback only when the response carries district data.
        WebService.Companion_2.createWithAuth().getAllDistrictsByStates(stateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DistrictListObserver(callback));
    }

    public final void loadMaxGenderValue(jc.a_2<Unit> callback) {
        i_2.e(callback, "callback");
        getLoaderStatus().n(new LoaderStatus(true, null));
        WebService.Companion_2.createWithAuth().getMaxGenderValue().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<MaxGenderValueResponse>() {
            @Override
            public void onPass(MaxGenderValueResponse response) {
                i_2.e(response, "response");
                // The number may be fractional, and intValue() truncates it, so 12.7 becomes 12.
                Number maxValue = response.getMaxValue();
                Unit result = null;
                if (maxValue != null) {
                    RegistrationViewModel viewModel = RegistrationViewModel.this;
                    jc.a_2<Unit> doneCallback = callback;
                    viewModel.getMaxValue().n(maxValue.intValue());
                    // The callback runs only when the server supplied a value, and only after
                    // maxValue is updated.
                    doneCallback.invoke();
                    result = Unit.INSTANCE;
                }
                // Without a value from the server the maximum falls back to 100
                if (result == null) RegistrationViewModel.this.getMaxValue().n(100);
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> map) {
                i_2.e(e, "e");
                // A failed request uses the same fallback of 100 as a missing value, and the
                // callback is skipped.
                RegistrationViewModel.this.getMaxValue().n(100);
            }
        });
    }

    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return this.loaderStatus;
    }

    public final MutableLiveData<Integer> getMaxValue() {
        return this.maxValue;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
}
