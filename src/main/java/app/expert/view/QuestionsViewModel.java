/*
 * Loads the expert's unresolved and assigned question lists and reports progress through
 * loaderStatus. Each fetch sets the loader to true and makes an authenticated request on the IO
 * scheduler. On the main thread it then clears the loader and either passes the response to the
 * caller's callback or, on failure, makes no callback. Both fetches share one loaderStatus, so
 * with overlapping calls the first to finish sets it to false.
 */
package app.expert.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.doctor_unresoved.AskExpertResponseReply;
import com.prisanex.ayush.network.response.doctor_unresoved.UnresolvedQuestionResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuestionsViewModel extends ViewModel {

    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return loaderStatus;
    }

    public final void fetchUnresolvedQuestions(Function1<? super UnresolvedQuestionResponse, Unit> callback) {
        // LiveData.setValue must run on the main thread, so these fetch methods must be called
        // from there.
        loaderStatus.setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().getAllUnresolvedQuestions(2000)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<UnresolvedQuestionResponse>() {
                    @Override
                    public void onPass(UnresolvedQuestionResponse response) {
                        // The loader is cleared before the callback runs, so the callback already
                        // sees loading as finished.
                        getLoaderStatus().setValue(new LoaderStatus(false, null));
                        callback.invoke(response);
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> status) {
                        // The error and status map are dropped; the caller sees failure only as
                        // the loader going false with no callback.
                        getLoaderStatus().setValue(new LoaderStatus(false, null));
                    }
                });
    }

    public final void fetchAssignedQuestions(Function1<? super AskExpertResponseReply, Unit> callback) {
        loaderStatus.setValue(new LoaderStatus(true, null));
        WebService.Companion.createWithAuth().getAllAssignedQuestions(2000)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<AskExpertResponseReply>() {
                    @Override
                    public void onPass(AskExpertResponseReply response) {
                        // Same order as the unresolved fetch: clear the loader first, then hand
                        // over the response.
                        getLoaderStatus().setValue(new LoaderStatus(false, null));
                        callback.invoke(response);
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> status) {
                        // Failure again ends with the loader off and no callback.
                        getLoaderStatus().setValue(new LoaderStatus(false, null));
                    }
                });
    }
}
