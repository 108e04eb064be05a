/*
 * Fetches the ask-an-expert data over the network, hands it to Kotlin function callbacks and
 * publishes a loading flag through LiveData around each request. Every method follows the same
 * path: it sets a LoaderStatus with true, builds an authenticated WebService, runs the call on the
 * io scheduler, delivers the result on the Android main thread, then clears the flag in onPass or
 * onFail of a BaseCallbackObserver. The three load methods share loaderStatus, so one view can
 * watch a single spinner for all of them, while postComment drives commentLoaderStatus on its own.
 * Callbacks run only on success; a failure reaches the caller only through the LiveData.
 */
package app.adapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.SingleCommentData;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.ask_expert.AskExpertDataResponse;
import com.prisanex.ayush.network.response.ask_expert.AskExpertIdResponse;
import com.prisanex.ayush.network.response.ask_expert.ReadAllCommentsResponse;
import com.prisanex.ayush.network.response.ask_expert.ReadAllDiscussionResponse;
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse;
import com.prisanex.ayush.network.response.ask_expert.TopDiscussionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class AskExpertViewModel extends ViewModel {
    /**
     * Shared by all three load methods: set true before a request and false on either outcome,
     * always with a null message. Overlapping loads write to this same field, so whichever request
     * finishes first sets it back to false.
     */
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData();
    /**
     * Used only by postComment; unlike loaderStatus, its false value can carry an error message.
     */
    private final MutableLiveData<LoaderStatus> commentLoaderStatus = new MutableLiveData();

    public final void loadAllCommentsAndDiscussions(int expertId, Function1<? super AskExpertDataResponse, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // setValue runs on the calling thread, and LiveData requires that to be the main thread,
        // so each load method must be called from the main thread.
        this.loaderStatus.setValue(new LoaderStatus(true, null));

        // The network call runs on the io scheduler and its result comes back on the main thread,
        // which is what lets onPass and onFail call setValue and lets callbacks touch views.
        WebService.Companion.createWithAuth()
                .getAllCommentsAndDiscussionsByExpertId(expertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<AskExpertIdResponse>() {
                    @Override
                    public void onPass(AskExpertIdResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                        // A response with null data never calls back.
                        if (response.getData() != null) {
                            callback.invoke(response.getData());
                        }
                    }

                    // The error map is ignored here: the loader is cleared and the callback is not
                    // invoked, so the caller gets no result at all.
                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                    }
                });
    }

    /**
     * Takes pageSize before pageNumber but hands them to the service as pageNumber, pageSize, so
     * callers must follow this method's order; null data only clears the loader.
     */
    public final void loadComments(int expertId, int pageSize, int pageNumber, Function1<? super List<TopCommentResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null));

        WebService.Companion.createWithAuth()
                .getAllCommentsByExpertId(expertId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<ReadAllCommentsResponse>() {
                    @Override
                    public void onPass(ReadAllCommentsResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                        if (response.getData() != null) {
                            callback.invoke(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                    }
                });
    }

    /**
     * Same contract as loadComments: null data only clears the loader, as a failure does,
     * and paging reaches the service as pageNumber, pageSize.
     */
    public final void loadDiscussions(int expertId, int pageSize, int pageNumber, Function1<? super List<TopDiscussionResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null));

        WebService.Companion.createWithAuth()
                .getAllDiscussionsByExpertId(expertId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<ReadAllDiscussionResponse>() {
                    @Override
                    public void onPass(ReadAllDiscussionResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                        if (response.getData() != null) {
                            callback.invoke(response.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        AskExpertViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
                    }
                });
    }

    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return this.loaderStatus;
    }

    public final MutableLiveData<LoaderStatus> getCommentLoaderStatus() {
        return this.commentLoaderStatus;
    }

    /**
     * Posts one comment on a question and hands back the created SingleCommentData; progress and
     * failure go to commentLoaderStatus, so the list loader is left untouched.
     */
    public final void postComment(int questionId, String commentText, Function1<? super SingleCommentData, Unit> callback) {
        Intrinsics.checkNotNullParameter(commentText, "commentText");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.commentLoaderStatus.setValue(new LoaderStatus(true, null));

        WebService.Companion.createWithAuth()
                .postCommentForSingleQuestion(questionId, commentText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<SingleCommentData>() {
                    @Override
                    public void onPass(SingleCommentData response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        AskExpertViewModel.this.getCommentLoaderStatus().setValue(new LoaderStatus(false, null));
                        // The response is passed on whole, unlike the load methods, which unwrap
                        // getData and skip null data.
                        callback.invoke(response);
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errorMap) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        String error;
                        // The Boolean comparison copes with a null map, because null is not equal
                        // to true, so a missing map and a map without an "error" key both give an
                        // empty message. With an "error" key present, parseUiError turns that
                        // entry into display text.
                        if (Intrinsics.areEqual(errorMap != null ? errorMap.containsKey("error") : null, true)) {
                            error = NetworkUtilsKt.parseUiError(errorMap, "error");
                        } else {
                            error = "";
                        }

                        // Progress is cleared and the message is published in one value, so an
                        // observer both hides progress and reads any error from it.
                        AskExpertViewModel.this.getCommentLoaderStatus().setValue(new LoaderStatus(false, error));
                    }
                });
    }
}
