package melvozo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallengeGallery;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fetches the trending art for one filter type and category and sets loaderStatus to loading.
 */
public final class MelvoZoViewModel extends ViewModel {

    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    /**
     * fiterType goes to melvoZo as its first argument, and the fragment passes its tab type
     * here. The callback gets the whole gallery response.
     */
    public final void loadMelvoZo(String fiterType, String category, final Function1<? super YogaArtChallengeGallery<YogaArtChallenge>, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().melvoZo(fiterType, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<YogaArtChallengeGallery<YogaArtChallenge>>() {
                    @Override
                    public void onPass(YogaArtChallengeGallery<YogaArtChallenge> response) {
                        callback.invoke(response);


                    }

                    // On failure loading ends and the callback gets an empty gallery, so the caller can stop waiting.
                    @Override
                    public void onFail(Throwable e, Map<String, ?> errorMessage) {
                        loaderStatus.setValue(new LoaderStatus(false, null));
                        callback.invoke(new YogaArtChallengeGallery<YogaArtChallenge>(null, null));
                    }
                });
    }

}
