package soltenia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fetches trending videos and tracks a load status.
 */
public final class TrendingYogaViewModel extends ViewModel {
    private final MutableLiveData<LoaderStatus> loadStatus;

    public TrendingYogaViewModel() {
        this.loadStatus = new MutableLiveData<>();
    }

    /**
     * fiterType must be non-null. category and ageGroup are passed to the request as given, nulls
     * included. loadStatus is replaced on every call, and callback is reached through
     * VideoGalleryObserver, with an empty gallery on failure.
     */
    public final void fetchVideos(String fiterType, String category, String ageGroup,
            final Function1<? super MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>, Unit> callback) {
        Intrinsics.checkNotNullParameter(fiterType, "fiterType");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loadStatus.setValue(new LoaderStatus(true, null));

        WebService.Companion.createWithAuth().trendingMiroViaVotesAndLikes(fiterType ,category,ageGroup).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new VideoGalleryObserver(callback));
    }
}
