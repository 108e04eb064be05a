package app.social;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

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
  private final y_2<LoaderStatus> loaderStatus = new y_2<>();
  private final y_2<LoaderStatus> commentLoaderStatus = new y_2<>();

  public final void getTopComments(int postId, int page,
                                   Function1<? super List<TopCommentResponse>, Unit> callback) {
    Intrinsics.e(callback, "callback");
    this.loaderStatus.n(new LoaderStatus(true, null, 2, null));
    WebService.Companion.createWithAuth().getSocialsCommentById(postId, page)
        .i(wb.a_2.a())
        .d(ib.a_2.a())
        .a(new BaseCallbackObserver<ReadAllCommentsResponse>(false, 1, null) {

          @Override
          public void onPass(ReadAllCommentsResponse readAllCommentsResponse) {
            Intrinsics.e(readAllCommentsResponse, "response");
            if (readAllCommentsResponse.getData() != null) {
              SocialViewModel socialViewModel = SocialViewModel.this;
              Function1<? super List<TopCommentResponse>, Unit> function1 = callback;
              socialViewModel.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));
              function1.invoke(readAllCommentsResponse.getData());
            }
          }

          @Override
          public void onFail(Throwable th, Map<String, ? extends Object> map) {
            Intrinsics.e(th, "e");
            SocialViewModel
                .this.getLoaderStatus()
                .n(new LoaderStatus(false, null, 2,
                    null));
          }
        });
  }

  public final y_2<LoaderStatus> getLoaderStatus() {
    return this.loaderStatus;
  }

  public final y_2<LoaderStatus> getCommentLoaderStatus() {
    return this.commentLoaderStatus;
  }

  public final void getSocialPosts2(int page, int limit,
                                    Function1<? super List<SocialDataResponse>, Unit> callback) {
    Intrinsics.e(callback, "callback");
    this.loaderStatus.n(new LoaderStatus(true, null, 2, null));
    WebService.Companion.createWithAuth().getSocialPosts(page, limit, "-latest")
        .i(wb.a_2.a())
        .d(ib.a_2.a())
        .a(new BaseCallbackObserver<SocialResponse>(false, 1, null) {

          @Override
          public void onPass(SocialResponse socialResponse) {
            Intrinsics.e(socialResponse, "response");
            socialResponse.getData();
            SocialViewModel socialViewModel = SocialViewModel.this;
            Function1<? super List<SocialDataResponse>, Unit> function1 = callback;
            socialViewModel.getLoaderStatus().n(new LoaderStatus(false, null, 2, null));
            function1.invoke(socialResponse.getData());
          }

          @Override
          public void onFail(Throwable th, Map<String, ? extends Object> map) {
            Intrinsics.e(th, "e");
            SocialViewModel
                .this.getLoaderStatus().n(new LoaderStatus(
                false, null, 2, null));
          }
        });
  }

  public final void postComment(int postId, String str,
                                Function1<? super SingleCommentData, Unit> function1) {
    Intrinsics.e(str, "commentText");
    Intrinsics.e(function1, "callback");
    this.commentLoaderStatus.n(new LoaderStatus(true, null, 2, null));
    WebService.Companion.createWithAuth()
        .postCommentForSocial(postId, str)
        .i(wb.a_2.a())
        .d(ib.a_2.a())
        .a(new BaseCallbackObserver<SingleCommentData>(false, 1, null) {


          @Override
          public void onPass(final SingleCommentData response) {
            Intrinsics.e(response, "response");
            SocialViewModel socialViewModel =
                SocialViewModel.this;
            Function1<? super SingleCommentData, Unit> function12 = function1;
            socialViewModel.getCommentLoaderStatus().n(new LoaderStatus(false, null, 2, null));
            function12.invoke(response);
          }

          @Override
          public void onFail(final Throwable th, final Map<String, ? extends Object> map) {
            Intrinsics.e(th, "e");
            SocialViewModel socialViewModel =
                SocialViewModel.this;
            String parseUiError = "";
            if (Intrinsics.a(map == null ? null : Boolean.valueOf(
                map.containsKey("error")), Boolean.TRUE)) {
              parseUiError = NetworkUtilsKt.parseUiError(map, "error");
            }
            socialViewModel.getCommentLoaderStatus()
                .n(new LoaderStatus(
                    false, parseUiError));
          }
        });
  }
}
