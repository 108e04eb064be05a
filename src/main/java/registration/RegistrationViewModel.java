/*
 * Runs the registration screen's server calls: group and school or college registrations,
 * districts for a state, and the maximum count allowed per gender. Every call goes through an
 * authenticated web service, runs on the IO scheduler, delivers on the main thread, and first
 * marks loaderStatus as loading. Results return through caller-supplied callbacks, apart from the
 * gender maximum, which is also published in maxGenderCount. The two registration calls and the
 * gender call clear the loader again in their observers.
 */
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class RegistrationViewModel extends ViewModel {

    /**
     * Loading state shared by all requests, so overlapping calls write to the same value and the
     * last one to finish decides what observers see.
     */
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData ();
    private final MutableLiveData<Boolean> loading = new MutableLiveData ();
    private MutableLiveData<Boolean> visible = new MutableLiveData ();
    private final MutableLiveData<Boolean> enabled = new MutableLiveData ();
    private final MutableLiveData<String> message = new MutableLiveData ();
    private MutableLiveData<YogaMonthRegistrationResponse> registrationResponse = new MutableLiveData ();
    /**
     * Maximum count per gender, written only by getTeams, either from the server or from the
     * fallback of 100.
     */
    private MutableLiveData<Integer> maxValue = new MutableLiveData ();

    /**
     * Sends a group registration and reports the outcome to callback as a pair of success flag and
     * message. The message is null on success and the server's message otherwise.
     */
    public final void addRegistration(int id, String name, String image, String orgName, String genderM, String genderF, String genderO, String mobileNo, Function2<? super Boolean, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(orgName, "orgName");
        Intrinsics.checkNotNullParameter(genderM, "genderM");
        Intrinsics.checkNotNullParameter(genderF, "genderF");
        Intrinsics.checkNotNullParameter(genderO, "genderO");
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(callback, "callback");
        loaderStatus().setValue(new LoaderStatus(true, null));
        // subscribeOn moves the request onto the IO pool and observeOn brings results back to the
        // main thread, where LiveData.setValue must be called.
        WebService.Companion.createWithAuth().addGroupRegistration(id, name, image, orgName, genderM, genderF, genderO, mobileNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<SuccessResponseTrue>() {
            @Override
            public void onPass(SuccessResponseTrue response) {
                Intrinsics.checkNotNullParameter(response, "response");
                RegistrationViewModel viewModel = RegistrationViewModel.this;
                Function2<? super Boolean, ? super String, Unit> resultCallback = callback;
                viewModel.loaderStatus().setValue(new LoaderStatus(false, null));
                // A rejected response reaches resultCallback as (false, server message) and an
                // accepted one as (true, null), so callers need to read the message only on
                // failure.
                if (response.getSuccess()) resultCallback.invoke(response.getSuccess(), null);
                else resultCallback.invoke(response.getSuccess(), response.getMessage());
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> map) {
                Intrinsics.checkNotNullParameter(e, "e");
                // A failure only clears the loader; callback is never invoked, so the caller
                // receives no result for this request.
                RegistrationViewModel.this.loaderStatus().setValue(new LoaderStatus(false, null));
            }
        });
    }

    /**
     * School/college visit registration; reports like addRegistration: success passes no message,
     * a rejected request passes the server's message.
     */
    public final void addSchoolCollegeRegistration(int id, String doctorName, String mobileNo, String image, String schoolName, String instituteType, String genderM, String genderF, String genderO, String visitTime, Function2<? super Boolean, ? super String, Unit> callback) {
        loaderStatus().setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().addSchoolCollegeRegistration(id, doctorName, mobileNo, image, schoolName, instituteType, genderM, genderF, genderO, visitTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<SuccessResponseTrue>() {
            @Override
            public void onPass(SuccessResponseTrue response) {
                loaderStatus().setValue(new LoaderStatus(false, null));
                callback.invoke(response.getSuccess(), response.getSuccess() ? null : response.getMessage());
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> map) {
                // As in addRegistration, a failure leaves callback uncalled.
                loaderStatus().setValue(new LoaderStatus(false, null));
            }
        });
    }

    /**
     * Fetches the districts of a state; stateId is passed through without a null check. The list
     * reaches callback through DistrictListObserver, which calls it only when the response carries
     * data.
     */
    public final void getDistricts(Integer stateId, Function1<? super List<DistrictList>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        loaderStatus().setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().getAllDistrictsByStates(stateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DistrictListObserver(callback));
    }

    /**
     * Fetches the maximum allowed count per gender and publishes it in maxGenderCount. callback
     * runs only when the server supplied a value; a missing value or a failure publishes 100 and
     * skips callback.
     */
    public final void getTeams(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        loaderStatus().setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().getMaxGenderValue().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<MaxGenderValueResponse>() {
            @Override
            public void onPass(MaxGenderValueResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                RegistrationViewModel.this.loaderStatus().setValue(new LoaderStatus(false, null));
                // The value is converted with intValue, so a fractional value such as 12.7 is
                // stored as 12.
                Number maxValue = response.getMaxValue();
                // result stays null unless the branch below ran, which lets the fallback detect a
                // missing value.
                Unit result = null;
                if (maxValue != null) {
                    RegistrationViewModel viewModel = RegistrationViewModel.this;
                    Function0<Unit> doneCallback = callback;
                    viewModel.maxGenderCount().setValue(maxValue.intValue());
                    // callback runs after setValue, so it can already read the new maximum from
                    // maxGenderCount.
                    doneCallback.invoke();
                    result = Unit.INSTANCE;
                }
                // Without a value from the server the maximum falls back to 100
                if (result == null) RegistrationViewModel.this.maxGenderCount().setValue(100);
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> map) {
                Intrinsics.checkNotNullParameter(e, "e");
                RegistrationViewModel.this.loaderStatus().setValue(new LoaderStatus(false, null));
                // Failure publishes the same fallback of 100 as a response without a value.
                RegistrationViewModel.this.maxGenderCount().setValue(100);
            }
        });
    }

    public final MutableLiveData<LoaderStatus> loaderStatus() {
        return this.loaderStatus;
    }

    public final MutableLiveData<Integer> maxGenderCount() {
        return this.maxValue;
    }

    public final MutableLiveData<Boolean> uploadImageFile() {
        return this.loading;
    }
}
