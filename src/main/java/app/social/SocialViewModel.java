/*
 * Runs three authenticated network calls: a page of comments for a post, a page of posts sorted by
 * "-latest", and posting a comment. Each sets its loading LiveData to true, runs the request on
 * the io scheduler, receives the result on the main thread, and sets loading back to false on
 * success and on failure. The caller's callback runs only on success, so a failure is seen only
 * through the status LiveData. Comments and posts share loaderStatus; posting a comment uses
 * commentLoaderStatus, which on failure can carry an error message.
 */
package app.social;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.model.SingleCommentData;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.ask_expert.ReadAllCommentsResponse;
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse;
import com.prisanex.ayush.network.response.social.SocialDataResponse;
import com.prisanex.ayush.network.response.social.SocialResponse;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SocialViewModel extends ViewModel {
  /**
   * Written by getTopComments and getSocialPosts2, so when both run at once the first to finish
   * sets it to not loading.
   */
  private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();
  private final MutableLiveData<LoaderStatus> commentLoaderStatus = new MutableLiveData<>();

  public final void getTopComments(int postId, int page,
                                   Function1<? super List<TopCommentResponse>, Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    // LiveData.setValue must run on the main thread, so these methods must be called from it.
    this.loaderStatus.setValue(new LoaderStatus(true, null));
    WebService.Companion.createWithAuth().getSocialsCommentById(postId, page)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseCallbackObserver<ReadAllCommentsResponse>() {

          @Override
          public void onPass(ReadAllCommentsResponse readAllCommentsResponse) {
            Intrinsics.checkNotNullParameter(readAllCommentsResponse, "response");
            // The callback runs only when the response has data; null data just ends the loading
            // state.
            if (readAllCommentsResponse.getData() != null) {
              SocialViewModel socialViewModel = SocialViewModel.this;
              Function1<? super List<TopCommentResponse>, Unit> function1 = callback;
              socialViewModel.getLoaderStatus().setValue(new LoaderStatus(false, null));
              function1.invoke(readAllCommentsResponse.getData());
            } else {
              SocialViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null));
            }
          }

          @Override
          public void onFail(Throwable th, Map<String, ? extends Object> map) {
            // The error map is ignored and the status is cleared with no message.
            Intrinsics.checkNotNullParameter(th, "e");
            SocialViewModel
                .this.getLoaderStatus()
                .setValue(new LoaderStatus(false, null));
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
   * Asks for the given page and limit sorted by "-latest"; unlike getTopComments it calls back
   * even when the data is null.
   */
  public final void getSocialPosts2(int page, int limit,
                                    Function1<? super List<SocialDataResponse>, Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.loaderStatus.setValue(new LoaderStatus(true, null));
    WebService.Companion.createWithAuth().getSocialPosts(page, limit, "-latest")
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseCallbackObserver<SocialResponse>() {

          @Override
          public void onPass(SocialResponse socialResponse) {
            Intrinsics.checkNotNullParameter(socialResponse, "response");
            socialResponse.getData();
            SocialViewModel socialViewModel = SocialViewModel.this;
            Function1<? super List<SocialDataResponse>, Unit> function1 = callback;
            socialViewModel.getLoaderStatus().setValue(new LoaderStatus(false, null));
            function1.invoke(socialResponse.getData());
          }

          @Override
          public void onFail(Throwable th, Map<String, ? extends Object> map) {
            Intrinsics.checkNotNullParameter(th, "e");
            SocialViewModel
                .this.getLoaderStatus().setValue(new LoaderStatus(false, null));
          }
        });
  }

  public final void postComment(int postId, String str,
                                Function1<? super SingleCommentData, Unit> function1) {
    // Both arguments must be non-null; the comment text is sent as is.
    Intrinsics.checkNotNullParameter(str, "commentText");
    Intrinsics.checkNotNullParameter(function1, "callback");
    this.commentLoaderStatus.setValue(new LoaderStatus(true, null));
    WebService.Companion.createWithAuth()
        .postCommentForSocial(postId, str)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseCallbackObserver<SingleCommentData>() {


          @Override
          public void onPass(final SingleCommentData response) {
            Intrinsics.checkNotNullParameter(response, "response");
            SocialViewModel socialViewModel =
                SocialViewModel.this;
            Function1<? super SingleCommentData, Unit> function12 = function1;
            // Success clears the loading state with a null message before the callback gets the
            // new comment.
            socialViewModel.getCommentLoaderStatus().setValue(new LoaderStatus(false, null));
            function12.invoke(response);
          }

          @Override
          public void onFail(final Throwable th, final Map<String, ? extends Object> map) {
            Intrinsics.checkNotNullParameter(th, "e");
            SocialViewModel socialViewModel =
                SocialViewModel.this;
            // The message stays "" unless the error map holds an "error" key, in which case
            // parseUiError builds it from that entry; a null map also gives "".
            String parseUiError = "";
            if (Intrinsics.areEqual(map == null ? null : Boolean.valueOf(
                map.containsKey("error")), Boolean.TRUE)) {
              parseUiError = NetworkUtilsKt.parseUiError(map, "error");
            }
            // Observers tell failure from success by the message: "" or a parsed error here, null
            // on success.
            socialViewModel.getCommentLoaderStatus()
                .setValue(new LoaderStatus(
                    false, parseUiError));
          }
        });
  }
}
