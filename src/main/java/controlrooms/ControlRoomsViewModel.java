/*
 * Fetches the state control rooms and publishes the answer through one LiveData, which every call
 * of getStateRooms returns. Success and failure both set a value on the main thread, so an
 * observer sees one stream of room lists or error-only entries.
 */
package controlrooms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.StateControlRoom;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The state control rooms; a failure arrives as a StateControlRoom carrying only an error message.
 */
public final class ControlRoomsViewModel extends ViewModel {
    private final MutableLiveData<StateControlRoom> rooms = new MutableLiveData<>();

    /**
     * Each call sends a new request and returns the same LiveData at once. Its value is set later,
     * when that request ends.
     */
    public LiveData<StateControlRoom> getStateRooms(int perPage) {
        WebService.Companion.createWithAuth().getControlRooms(perPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<StateControlRoom>() {
                    @Override
                    public void onPass(StateControlRoom room) {
                        rooms.setValue(room);
                    }

                    @Override
                    public void onFail(Throwable exception, Map<String, ?> fieldErrors) {
                        StateControlRoom error = new StateControlRoom();
                        // String.valueOf turns a null exception message into the text "null", so
                        // the error message itself is never null.
                        error.setErrorMessage(String.valueOf(exception.getMessage()));
                        rooms.setValue(error);
                    }
                });
        return rooms;
    }
}
