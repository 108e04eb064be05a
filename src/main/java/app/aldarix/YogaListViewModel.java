/*
 * Runs two authenticated backend calls with RxJava: each runs on the IO scheduler and reports on
 * the main thread to a Kotlin callback from the caller. The view model holds no fields, so all
 * results reach the caller only through these callbacks. getLiveSessions never reports an error as
 * such. joinLiveSession reports a joinable flag together with an optional message.
 */
package app.aldarix;

import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.VideoLiveSession;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.YogaGalleryResponse;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Live yoga sessions of one tab, and the check that a session can be joined.
 */
public final class YogaListViewModel extends ViewModel {

    /**
     * liveOn and page go straight to liveYoga, with "currentUserStat" as the third argument.
     */
    public final void getLiveSessions(String liveOn, int page, Function1<YogaGalleryResponse<VideoLiveSession>, Unit> callback) {
        WebService.Companion.createWithAuth().liveYoga(liveOn, page, "currentUserStat")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<YogaGalleryResponse<VideoLiveSession>>() {
                    @Override
                    public void onPass(YogaGalleryResponse<VideoLiveSession> response) {
                        callback.invoke(response);
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                        // A failure still invokes the callback, with a response whose twelve
                        // constructor values are all null, so callers must treat null fields as
                        // nothing loaded.
                        callback.invoke(new YogaGalleryResponse<>(null, null, null, null, null, null, null, null, null, null, null, null));
                    }
                });
    }

    public final void joinLiveSession(int id, Function2<Boolean, String, Unit> callback) {
        WebService.Companion.createWithAuth().liveYogaAvailable(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<Unit>() {
                    @Override
                    public void onPass(Unit response) {
                        // A body that arrives normally means joinable, with no message.
                        callback.invoke(true, null);
                    }

                    // The message is parseUiError's text when the error map has an "error" key,
                    // otherwise the exception's own message, which may be null.
                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                        // An empty (204) answer reaches here as a null item: the session is open.
                        callback.invoke(e instanceof NullPointerException, errors != null && errors.containsKey("error")
                                ? NetworkUtilsKt.parseUiError((Map<String, Object>) errors, "error") : e.getMessage());
                    }
                });
    }
}
