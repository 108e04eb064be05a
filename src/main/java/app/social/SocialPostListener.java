/*
 * Callback contract between a post row and the screen that owns the list. Four methods have
 * default bodies that call the static helpers in SocialPostListenerDefaults, and those only check
 * the receiver for null, so an implementer must write just onImageClick, onItemAction, onItemView
 * and onItemChanged. PostViewHolder implements it for events from the layout and forwards them to
 * a second implementation given to the adapter.
 */
package app.social;

import android.view.View;

import com.prisanex.ayush.network.response.social.SocialDataResponse;

import kotlin.jvm.internal.Intrinsics;

public interface SocialPostListener {
   default void onItemClick() { SocialPostListenerDefaults.onItemClick(this); }
   void onImageClick(String str);
   default void onAttachmentClick() { SocialPostListenerDefaults.onAttachmentClick(this); }
   default void onCommentClick() { SocialPostListenerDefaults.onCommentClick(this); }
   void onItemAction(SocialDataResponse socialDataResponse, int position);
   void onItemView(View view, SocialDataResponse socialDataResponse);
   void onItemChanged(int position, SocialDataResponse socialDataResponse);
   default void onItemRefresh() { SocialPostListenerDefaults.onItemRefresh(this); }

   /**
    * Holds the default bodies as static methods; each only checks its arguments for null and does
    * nothing else.
    */
   public static final class SocialPostListenerDefaults {
      public static void onAttachmentClick(SocialPostListener listener) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onCommentClick(SocialPostListener listener) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onImageClick(SocialPostListener listener, String str) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onItemAction(
          SocialPostListener listener, SocialDataResponse socialDataResponse, int position) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onItemChanged(SocialPostListener listener, int position, SocialDataResponse socialDataResponse) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onItemView(SocialPostListener listener, View view, SocialDataResponse socialDataResponse) {
          Intrinsics.checkNotNullParameter(listener, "this");
          // onItemView also requires a non-null view.
          Intrinsics.checkNotNullParameter(view, "item");
      }

      public static void onItemClick(SocialPostListener listener) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }

      public static void onItemRefresh(SocialPostListener listener) {
          Intrinsics.checkNotNullParameter(listener, "this");
      }
   }
}
