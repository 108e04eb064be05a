/*
 * Loads the list items from the authenticated web service and passes them to a callback,
 * publishing loading state through loaderStatus. The request runs on the io scheduler and its
 * result is observed on the main thread, where the loading flag is set back to false on both
 * success and failure.
 */
package midalin;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.covid19care.MidaLinListItem;
import com.prisanex.ayush.network.response.covid19care.MidaLinResponse;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MidaLinViewModel extends ViewModel {

    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    /**
     * Call this on the main thread: the first setValue runs on the caller's thread, and LiveData's
     * setValue is main-thread only.
     */
    public final void loadMidaLin(final Function1<? super ArrayList<MidaLinListItem>, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        WebService.Companion.createWithAuth().getCovid19Care()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<MidaLinResponse>(false, 1, null) {
                    @Override
                    public void onPass(MidaLinResponse response) {
                        getLoaderStatus()
                                .setValue(new LoaderStatus(false, null, 2, null));
                        // The callback runs only on success with non-null data; after a failure or
                        // null data, the caller learns nothing beyond the change in loaderStatus.
                        if (response.getData() != null) {
                            callback.invoke((ArrayList<MidaLinListItem>) response.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e1, Map<String, ?> map) {
                        Log.e("msff", String.valueOf(map));
                        getLoaderStatus()
                                .setValue(new LoaderStatus(false, null, 2, null));
                    }
                });


    }

    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return loaderStatus;
    }

}
