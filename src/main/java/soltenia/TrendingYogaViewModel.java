package soltenia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

import app.kotlin.functions.Function1;

import app.kotlin.Intrinsics;

import app.kotlin.core.Unit;

import app.rx.Schedulers;

import app.rxandroid.AndroidSchedulers;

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
     * included. loadStatus is replaced on every call, and callback is reached only through
     * VideoGalleryObserver on success.
     */
    public final void fetchVideos(String fiterType, String category, String ageGroup,
            final Function1<? super MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>, Unit> callback) {
        Intrinsics.e(fiterType, "fiterType");
        Intrinsics.e(callback, "callback");
        this.loadStatus.n(new LoaderStatus(true, null, 2, null));

        WebService.Companion.createWithAuth().trendingMiroViaVotesAndLikes(fiterType ,category,ageGroup).i(Schedulers.a()).d(AndroidSchedulers.mainThread())
              .a(new VideoGalleryObserver(callback));
    }
}
