package app.social;

import android.view.View;

import com.prisanex.ayush.network.response.social.SocialDataResponse;

import kotlin.jvm.internal.Intrinsics;

public interface SocialPostListener {
   void onItemClick();
   void onImageClick(String str);
   void onAttachmentClick();
   void onCommentClick();
   void onItemAction(SocialDataResponse socialDataResponse, int position);
   void onItemView(View view, SocialDataResponse socialDataResponse);
   void onItemChanged(int position, SocialDataResponse socialDataResponse);
   void onItemRefresh();

   public static final class SocialPostListenerDefaults {
      public static void onAttachmentClick(SocialPostListener listener) {
          Intrinsics.e(listener, "this");
      }

      public static void onCommentClick(SocialPostListener listener) {
          Intrinsics.e(listener, "this");
      }

      public static void onImageClick(SocialPostListener listener, String str) {
          Intrinsics.e(listener, "this");
      }

      public static void onItemAction(
          SocialPostListener listener, SocialDataResponse socialDataResponse, int position) {
          Intrinsics.e(listener, "this");
      }

      public static void onItemChanged(SocialPostListener listener, int position, SocialDataResponse socialDataResponse) {
          Intrinsics.e(listener, "this");
      }

      public static void onItemView(SocialPostListener listener, View view, SocialDataResponse socialDataResponse) {
          Intrinsics.e(listener, "this");
          Intrinsics.e(view, "item");
      }

      public static void onItemClick(SocialPostListener listener) {
          Intrinsics.e(listener, "this");
      }

      public static void onItemRefresh(SocialPostListener listener) {
          Intrinsics.e(listener, "this");
      }
   }
}
