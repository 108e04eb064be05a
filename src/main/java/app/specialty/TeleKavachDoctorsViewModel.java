/*
 * Requests the doctor list for a system of medicine and a speciality and reports progress through
 * loaderStatus, which callers get only as read-only LiveData. The request runs on the IO scheduler
 * and its result is handled on the main thread. There the loading flag is cleared before the
 * callback runs or the error is posted.
 */
package app.specialty;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.telekavach.ResponseMainData;
import com.prisanex.ayush.network.response.telekavach.TeleKavachData;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tele-kavach doctors of one medical system and speciality; the callback gets the inner data
 * (data.data holds the list).
 */
public final class TeleKavachDoctorsViewModel extends ViewModel {
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    public LiveData<LoaderStatus> getLoaderStatus() {
        return loaderStatus;
    }

    public void fetchDoctors(String type, String speciality, Function1<? super ResponseMainData, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true));
        WebService.Companion.createWithAuth().getAllTeleKavahDoctorsList(type, speciality, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<TeleKavachData>() {
                    @Override
                    public void onPass(TeleKavachData response) {
                        // The flag is cleared before the callback, so the caller already sees
                        // loading as finished.
                        loaderStatus.setValue(new LoaderStatus(false));
                        callback.invoke(response.getData());
                    }

                    @Override
                    public void onFail(Throwable exception, Map<String, ?> fieldErrors) {
                        // The error text is the exception message, and a null message becomes the
                        // text "null". Field errors are ignored, and the callback is not run on
                        // failure.
                        loaderStatus.setValue(new LoaderStatus(false, String.valueOf(exception.getMessage())));
                    }
                });
    }
}
