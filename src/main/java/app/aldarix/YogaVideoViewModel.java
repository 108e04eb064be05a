/*
 * Holds gallery videos and a loader status for the UI, and starts network requests for the
 * gallery, announcements and video sharing. Each request runs on the io scheduler and delivers its
 * result on the Android main thread to its own observer. That observer fills videos, forwards
 * announcements to a callback, or discards the share result.
 */
package app.aldarix;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.Video;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.Announcement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class YogaVideoViewModel extends ViewModel {
    /**
     * Set to loading whenever a gallery load or a share starts.
     */
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();
    /**
     * Filled by YogaGalleryObserver; as an ObservableArrayList, data-bound views see its changes.
     */
    private ObservableArrayList<Video> videos = new ObservableArrayList<>();

    private void subscribe(Observable<Unit> observable) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ShareVideoObserver());
    }

    public final void loadYogaGallery(int page, String search, String type, Function2<? super Integer, ? super Integer, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null));

        // The request is built from type alone; page reaches only the observer, which uses it to
        // decide whether to clear videos first.
        WebService.Companion.createWithAuth().liveYogaGallery(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YogaGalleryObserver(callback, page, this));
    }

    public final void loadAnnouncements(String filterType, Function1<? super List<Announcement>, Unit> callback) {
        WebService.Companion.createWithAuth().getAnnouncements(filterType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AnnouncementsObserver(callback));
    }

    public final ObservableArrayList<Video> getVideos() {
        return videos;
    }

    public final void shareVideo(Video video) {
        loaderStatus.setValue(new LoaderStatus(true, null));
        WebService service = WebService.Companion.createWithAuth();
        Integer id = video.getId();
        // A video without an id throws here, after the loader status has already been set to
        // loading.
        Objects.requireNonNull(id);
        subscribe(service.shareYogaVideo(id));
    }
}
