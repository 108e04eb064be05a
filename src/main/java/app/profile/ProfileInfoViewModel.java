/*
 * Runs the two profile network calls for a screen and reports their progress through one shared
 * LiveData. Each call first posts a loading status, runs the request on the IO scheduler and
 * handles the result on the main thread. There it clears the loading flag and either passes the
 * response to the caller's callback or posts an error text. Both methods write the same
 * loaderStatus, so overlapping calls share one flag and the first to finish clears it.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.UpdateProfile;
import com.prisanex.ayush.network.response.profile_basic_info.SingleUserResponse;
import com.prisanex.ayush.network.response.profile_basic_info.UserResponse;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads and saves the signed-in user's profile; loaderStatus carries the loading flag and any
 * error text.
 */
public final class ProfileInfoViewModel extends ViewModel {
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return loaderStatus;
    }

    /**
     * The callback receives only the data part of the response and runs after the loading flag is
     * cleared; on failure it is never called.
     */
    public final void fetchProfile(Function1<? super SingleUserResponse, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().getProfileInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<UserResponse>() {
                    @Override
                    public void onPass(UserResponse response) {
                        loaderStatus.setValue(new LoaderStatus(false, null));
                        callback.invoke(response.getData());
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        // The error text comes from the "error" entry of the error map when there
                        // is one; a missing map or entry gives an empty string, unlike the null
                        // error posted on success.
                        String error = errorMap != null && errorMap.containsKey("error")
                                ? NetworkUtilsKt.parseUiError((Map<String, Object>) errorMap, "error") : "";
                        loaderStatus.setValue(new LoaderStatus(false, error));
                    }
                });
    }

    public final void updateProfile(String name, String email, String gender, String address, String dob,
                                    Function1<? super UpdateProfile, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null));
        // updateProfileInfo takes date of birth second and email fourth, so the arguments are
        // passed in a different order from this method's parameters.
        WebService.Companion.createWithAuth().updateProfileInfo(name, dob, gender, email, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<UpdateProfile>() {
                    @Override
                    public void onPass(UpdateProfile response) {
                        loaderStatus.setValue(new LoaderStatus(false, null));
                        callback.invoke(response);
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        String error = errorMap != null && errorMap.containsKey("error")
                                ? NetworkUtilsKt.parseUiError((Map<String, Object>) errorMap, "error") : "";
                        loaderStatus.setValue(new LoaderStatus(false, error));
                    }
                });
    }
}
