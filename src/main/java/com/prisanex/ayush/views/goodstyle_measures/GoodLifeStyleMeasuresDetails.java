/*
 * Shows one procedure's detail screen, loaded over the network each time the activity resumes, and
 * lets the user like, dislike, clear a reaction and share. The procedure id comes from the
 * launching intent. After a successful load, procedureData holds the server copy; bindData paints
 * it, and every click handler reads it. Reaction requests first call the server, then change the
 * cached counts and reaction state locally and rebind, so the screen updates without another
 * fetch. Click handlers do nothing until the first load has stored procedureData.
 */
package com.prisanex.ayush.views.goodstyle_measures;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureCurrentUserStat;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureData;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureDetailResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureResponse;

import java.io.ByteArrayOutputStream;

import app.adapter.NetworkChecker;
import app.core.AppConstants;
import app.core.CompactNumberFormatter;
import app.core.MainActivity;
import app.ui2.UiExtensionsKt;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.request.RequestOptions;


public final class GoodLifeStyleMeasuresDetails extends MainActivity {
   /**
    * Read from the "simpleProcId" intent extra in onCreate, falling back to 0 when absent, and
    * sent to the detail request on every resume.
    */
   private int procedureId;
   private String title;
   /**
    * Set only by a successful detail load. The reaction callbacks change it in place, and bindData
    * redraws from it.
    */
   private SimpleProcedureData procedureData;
   /**
    * Built in onCreate. It crops the header, shows the launcher icon while loading and a list
    * background on failure.
    */
   private RequestOptions imageOptions;

   /**
    * Puts the header image and text on screen once a load succeeds. The content container was
    * hidden in onCreate and becomes visible here, because 8 - 8 evaluates to 0, which is
    * View.VISIBLE.
    */
   private final void showContent(SimpleProcedureData item) {
      if (this.imageOptions != null) {
         Glide.with(this).load(item.getUrl2()).apply(this.imageOptions).into((ImageView)this.findViewById(R.id.htab_header));
      }

      ((CoordinatorLayout)this.findViewById(R.id.mainContent)).setVisibility(8 - 8);
      this.bindData(item);
   }

   /**
    * Fetches the procedure and, on success with a non-null body and data, stores it and reveals
    * the content. When offline, only a snackbar appears and no request or progress indicator
    * starts. A success with an empty body leaves the content hidden. The progress indicator is
    * hidden after any response or failure.
    */
   private final void loadDetails(int procId) {
      if (!(new NetworkChecker()).isConnected(this)) {
         String message = this.getString(R.string.no_internet_connection);
         this.showSnackbar(message);
      } else {
         this.showProgress();
         Callback<SimpleProcedureDetailResponse> serviceListCallback = new Callback<SimpleProcedureDetailResponse>() {
            @Override
            public void onResponse(Call<SimpleProcedureDetailResponse> call, Response<SimpleProcedureDetailResponse> response) {
               if (response.isSuccessful()) {
                  SimpleProcedureDetailResponse body = response.body();
                  SimpleProcedureData item = body != null ? body.getData() : null;
                  if (item != null) {
                     GoodLifeStyleMeasuresDetails.this.procedureData = item;
                     GoodLifeStyleMeasuresDetails.this.showContent(GoodLifeStyleMeasuresDetails.this.procedureData);
                  }
               }

               GoodLifeStyleMeasuresDetails.this.hideProgress();
            }

            @Override
            public void onFailure(Call<SimpleProcedureDetailResponse> call, Throwable t) {
               String message = GoodLifeStyleMeasuresDetails.this.getString(R.string.service_not_available);
               GoodLifeStyleMeasuresDetails.this.showSnackbar(message);
               GoodLifeStyleMeasuresDetails.this.hideProgress();
            }
         };
         // The literal "currentUserStat" is passed alongside the id. The reaction handlers below
         // read the matching field of the returned data.
         getNetworkClient().getProcedureDetail(procId, "currentUserStat").enqueue(serviceListCallback);
      }
   }

   /**
    * Must run after setContentView, since it looks the views up. Each lambda hands this activity
    * to a static handler, and the count labels share the icons' handlers.
    */
   private final void setupClickListeners() {
      ((ImageView)this.findViewById(R.id.imgLike)).setOnClickListener((view) -> {
         onLikeClick(this, view);
      });
      ((TextView)this.findViewById(R.id.tvLikes)).setOnClickListener((view) -> {
         onLikeCountClick(this, view);
      });
      ((ImageView)this.findViewById(R.id.imgDislike)).setOnClickListener((view) -> {
         onDislikeClick(this, view);
      });
      ((TextView)this.findViewById(R.id.tvDislikes)).setOnClickListener((view) -> {
         onDislikeCountClick(this, view);
      });
      ((ImageView)this.findViewById(R.id.imgShare)).setOnClickListener((view) -> {
         onShareClick(this, view);
      });
   }

   /**
    * Same decision as onDislikeClick, reached by tapping the dislike count. bindData never
    * disables this label, so it can also clear an existing dislike while the dislike icon is
    * disabled.
    */
   private static final void onDislikeCountClick(GoodLifeStyleMeasuresDetails activity, View view) {
      SimpleProcedureData data = activity.procedureData;
      if (data != null) {
         if (data.getCurrentUserStat() != null) {
            // State 0 (none) or 1 (liked) sends a dislike. Any other value, including null and 2,
            // clears the reaction. Example: state 2 calls removeReaction, and state 1 calls
            // dislikeProcedure, which also lowers the like count.
            Integer likeDislike = data.getCurrentUserStat().getLikeDislike();
            if (likeDislike == null || likeDislike != 0) {
               likeDislike = data.getCurrentUserStat().getLikeDislike();
               if (likeDislike == null || likeDislike != 1) {
                  Number id = data.getId();
                  if (id == null) {
                     return;
                  }
                  activity.removeReaction(id.intValue());
                  return;
               }
            }

            Number id = data.getId();
            if (id != null) {
               activity.dislikeProcedure(id.intValue());
            }
         }
      }
   }

   /**
    * Records the share on the server and then opens a share sheet. The package name passed on is
    * applied only when no header bitmap is available.
    */
   private static final void onShareClick(GoodLifeStyleMeasuresDetails activity, View view) {
      // Nothing to share until the detail has loaded.
      if (activity.procedureData == null) return;
      if (activity.procedureData != null) {
         Number id = activity.procedureData.getId();
         if (id != null) {
            activity.countShare(id.intValue());
         }
      }

      activity.shareToPackage(activity.procedureData, "com.whatsapp");
   }

   /**
    * Decides what tapping the like icon does, using the cached reaction state. Nothing happens
    * when the data or its currentUserStat is null.
    */
   private static final void onLikeClick(GoodLifeStyleMeasuresDetails activity, View view) {
      SimpleProcedureData data = activity.procedureData;
      if (data != null) {
         if (data.getCurrentUserStat() != null) {
            Integer likeDislike = data.getCurrentUserStat().getLikeDislike();
            // State 0 or 2 sends a like. Null, 1 or any other value clears the reaction. bindData
            // disables this icon while the state is 1, so from the icon this branch is mostly
            // reached with a null or unknown state.
            if (likeDislike == null || likeDislike != 0) {
               likeDislike = data.getCurrentUserStat().getLikeDislike();
               if (likeDislike == null || likeDislike != 2) {
                  Number id = data.getId();
                  if (id == null) {
                     return;
                  }
                  activity.removeReaction(id.intValue());
                  return;
               }
            }

            Number id = data.getId();
            if (id != null) {
               activity.likeProcedure(id.intValue());
            }
         }
      }
   }

   /**
    * Same decision as onLikeClick, for a tap on the likes count. The label stays enabled, so it is
    * the way to clear an existing like.
    */
   private static final void onLikeCountClick(GoodLifeStyleMeasuresDetails activity, View view) {
      SimpleProcedureData data = activity.procedureData;
      if (data != null) {
         if (data.getCurrentUserStat() != null) {
            Integer likeDislike = data.getCurrentUserStat().getLikeDislike();
            if (likeDislike == null || likeDislike != 0) {
               likeDislike = data.getCurrentUserStat().getLikeDislike();
               if (likeDislike == null || likeDislike != 2) {
                  Number id = data.getId();
                  if (id == null) {
                     return;
                  }
                  activity.removeReaction(id.intValue());
                  return;
               }
            }

            Number id = data.getId();
            if (id != null) {
               activity.likeProcedure(id.intValue());
            }
         }
      }
   }

   /**
    * Mirror of onLikeClick. State 0 or 1 sends a dislike, and other values clear the reaction.
    */
   private static final void onDislikeClick(GoodLifeStyleMeasuresDetails activity, View view) {
      SimpleProcedureData data = activity.procedureData;
      if (data != null) {
         if (data.getCurrentUserStat() != null) {
            Integer likeDislike = data.getCurrentUserStat().getLikeDislike();
            if (likeDislike == null || likeDislike != 0) {
               likeDislike = data.getCurrentUserStat().getLikeDislike();
               if (likeDislike == null || likeDislike != 1) {
                  Number id = data.getId();
                  if (id == null) {
                     return;
                  }
                  activity.removeReaction(id.intValue());
                  return;
               }
            }

            Number id = data.getId();
            if (id != null) {
               activity.dislikeProcedure(id.intValue());
            }
         }
      }
   }

   /**
    * Wired to the toolbar's navigation icon in onCreate.
    */
   private static final void onBackClick(GoodLifeStyleMeasuresDetails activity, View view) {
      activity.onBackPressed();
   }

   /**
    * Sends a dislike. On success it adjusts the cached counts and reaction state, then rebinds,
    * and the progress indicator is hidden either way.
    */
   private final void dislikeProcedure(int procId) {
      if (!(new NetworkChecker()).isConnected(this)) {
         String message = this.getString(R.string.no_internet_connection);
         this.showSnackbar(message);
      } else {
         this.showProgress();
         Callback<SimpleProcedureResponse> getReactions = new Callback<SimpleProcedureResponse>() {
            @Override
            public void onResponse(Call<SimpleProcedureResponse> call, Response<SimpleProcedureResponse> response) {
               if (response.isSuccessful()) {
                  SimpleProcedureData data = GoodLifeStyleMeasuresDetails.this.procedureData;
                  if (data != null) {
                     Integer dislikesCount = data.getDislikesCount();
                     // A null count stays null, and bindData shows it as "0".
                     data.setDislikesCount(dislikesCount == null ? null : dislikesCount + 1);
                     Integer likesCount = data.getLikesCount();
                     // Switching from a like takes one like away. The zero check stops the count
                     // going negative. Example: likes 5, dislikes 3, state 1 becomes likes 4,
                     // dislikes 4, state 2.
                     if (data.getCurrentUserStat() != null && Integer.valueOf(1).equals(data.getCurrentUserStat().getLikeDislike())
                           && (likesCount == null || likesCount != 0)) {
                        likesCount = data.getLikesCount();
                        data.setLikesCount(likesCount == null ? null : likesCount - 1);
                     }

                     // Without a currentUserStat the dislike count still rises, but no state is
                     // recorded.
                     if (data.getCurrentUserStat() != null) {
                        SimpleProcedureCurrentUserStat currentUserStat = data.getCurrentUserStat();
                        currentUserStat.setLikeDislike(2);
                     }
                  }

                  // Runs even when procedureData is null, which bindData ignores.
                  GoodLifeStyleMeasuresDetails.this.bindData(GoodLifeStyleMeasuresDetails.this.procedureData);
               }

               GoodLifeStyleMeasuresDetails.this.hideProgress();
            }

            @Override
            public void onFailure(Call<SimpleProcedureResponse> call, Throwable t) {
               GoodLifeStyleMeasuresDetails.this.hideProgress();
               UiExtensionsKt.showToast(GoodLifeStyleMeasuresDetails.this, String.valueOf(t.getMessage()), 0);
            }
         };
         getNetworkClient().dislikeProcedure(procId).enqueue(getReactions);
      }
   }

   /**
    * Mirror of dislikeProcedure. On success it adds a like, removes a previous dislike when the
    * state was 2 and the count is not 0, and sets the state to 1.
    */
   private final void likeProcedure(int procId) {
      if (!(new NetworkChecker()).isConnected(this)) {
         String message = this.getString(R.string.no_internet_connection);
         this.showSnackbar(message);
      } else {
         this.showProgress();
         Callback<SimpleProcedureResponse> getReactions = new Callback<SimpleProcedureResponse>() {
            @Override
            public void onResponse(Call<SimpleProcedureResponse> call, Response<SimpleProcedureResponse> response) {
               if (response.isSuccessful()) {
                  SimpleProcedureData data = GoodLifeStyleMeasuresDetails.this.procedureData;
                  if (data != null) {
                     Integer likesCount = data.getLikesCount();
                     data.setLikesCount(likesCount == null ? null : likesCount + 1);
                     Integer dislikesCount = data.getDislikesCount();
                     // Example: likes 2, dislikes 1, state 2 becomes likes 3, dislikes 0, state 1.
                     // With dislikes already 0, the count is left at 0.
                     if (data.getCurrentUserStat() != null && Integer.valueOf(2).equals(data.getCurrentUserStat().getLikeDislike())
                           && (dislikesCount == null || dislikesCount != 0)) {
                        dislikesCount = data.getDislikesCount();
                        data.setDislikesCount(dislikesCount == null ? null : dislikesCount - 1);
                     }

                     if (data.getCurrentUserStat() != null) {
                        SimpleProcedureCurrentUserStat currentUserStat = data.getCurrentUserStat();
                        currentUserStat.setLikeDislike(1);
                     }

                     // Unlike dislikeProcedure, the rebind is skipped when procedureData is null.
                     GoodLifeStyleMeasuresDetails.this.bindData(GoodLifeStyleMeasuresDetails.this.procedureData);
                  }
               }

               GoodLifeStyleMeasuresDetails.this.hideProgress();
            }

            @Override
            public void onFailure(Call<SimpleProcedureResponse> call, Throwable t) {
               GoodLifeStyleMeasuresDetails.this.hideProgress();
               UiExtensionsKt.showToast(GoodLifeStyleMeasuresDetails.this, String.valueOf(t.getMessage()), 0);
            }
         };
         getNetworkClient().likeProcedure(procId).enqueue(getReactions);
      }
   }

   /**
    * Clears the user's reaction. No progress indicator is shown before this request, and a
    * successful response does not hide one.
    */
   private final void removeReaction(int procId) {
      if (!(new NetworkChecker()).isConnected(this)) {
         String message = this.getString(R.string.no_internet_connection);
         this.showSnackbar(message);
      } else {
         Callback<SimpleProcedureResponse> getReactions = new Callback<SimpleProcedureResponse>() {
            @Override
            public void onResponse(Call<SimpleProcedureResponse> call, Response<SimpleProcedureResponse> response) {
               if (response.isSuccessful() && GoodLifeStyleMeasuresDetails.this.procedureData != null) {
                  SimpleProcedureData data = GoodLifeStyleMeasuresDetails.this.procedureData;
                  // The labelled block lets an unknown state skip both the count change and the
                  // reset to 0 while still rebinding.
                  resetReaction: {
                     if (data.getCurrentUserStat() != null) {
                        SimpleProcedureCurrentUserStat currentUserStat = data.getCurrentUserStat();
                        Integer likeDislike = currentUserStat.getLikeDislike();
                        if (likeDislike == null || likeDislike != 1) {
                           if (likeDislike == null || likeDislike != 2) {
                              break resetReaction;
                           }

                           // State 2 removes one dislike, never going below zero.
                           Integer dislikesCount = data.getDislikesCount();
                           if (dislikesCount == null || dislikesCount != 0) {
                              dislikesCount = data.getDislikesCount();
                              data.setDislikesCount(dislikesCount == null ? null : dislikesCount - 1);
                           }
                        } else {
                           // State 1 removes one like. Example: likes 4, state 1 becomes likes 3,
                           // state 0.
                           Integer likesCount = data.getLikesCount();
                           if (likesCount == null || likesCount != 0) {
                              likesCount = data.getLikesCount();
                              data.setLikesCount(likesCount == null ? null : likesCount - 1);
                           }
                        }

                        data.getCurrentUserStat().setLikeDislike(0);
                     }
                  }

                  GoodLifeStyleMeasuresDetails.this.bindData(GoodLifeStyleMeasuresDetails.this.procedureData);
               }

            }

            @Override
            public void onFailure(Call<SimpleProcedureResponse> call, Throwable t) {
               GoodLifeStyleMeasuresDetails.this.hideProgress();
               UiExtensionsKt.showToast(GoodLifeStyleMeasuresDetails.this, String.valueOf(t.getMessage()), 0);
            }
         };
         getNetworkClient().removeProcedureReaction(procId).enqueue(getReactions);
      }
   }

   /**
    * Reports a share to the server. Success does not change the cached shares count, so the label
    * updates only on the next load, and a failure only shows a toast.
    */
   private final void countShare(int procId) {
      if (!(new NetworkChecker()).isConnected(this)) {
         String message = this.getString(R.string.no_internet_connection);
         this.showSnackbar(message);
      } else {
         Callback<ShareApiResponse> getReactions = new Callback<ShareApiResponse>() {
            @Override
            public void onResponse(Call<ShareApiResponse> call, Response<ShareApiResponse> response) {
               response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ShareApiResponse> call, Throwable t) {
               UiExtensionsKt.showToast(GoodLifeStyleMeasuresDetails.this, String.valueOf(t.getMessage()), 0);
            }
         };
         getNetworkClient().shareProcedure(procId).enqueue(getReactions);
      }
   }

   /**
    * The snackbar is anchored on the description WebView, so that view must be in the layout.
    */
   private final void showSnackbar(String message) {
      Snackbar.make((WebView)this.findViewById(R.id.webDescription), message, Snackbar.LENGTH_LONG).show();
   }

   /**
    * Redraws the screen from item, or does nothing for null. Each null count shows as "0", and
    * other counts go through CompactNumberFormatter.
    */
   private final void bindData(SimpleProcedureData item) {
      if (item != null) {
         ((TextView)this.findViewById(R.id.tvTitle)).setText(item.getTitle());
         ((WebView)this.findViewById(R.id.webDescription)).loadDataWithBaseURL(null, item.getDescriptionHtml(), "text/html", "utf-8", null);
         TextView likesText = (TextView)this.findViewById(R.id.tvLikes);
         Integer count = item.getLikesCount();
         likesText.setText(count == null ? "0" : CompactNumberFormatter.format(count));
         TextView dislikesText = (TextView)this.findViewById(R.id.tvDislikes);
         count = item.getDislikesCount();
         dislikesText.setText(count == null ? "0" : CompactNumberFormatter.format(count));
         if (item.getViews() != null) {
            TextView viewsText = (TextView)this.findViewById(R.id.tvViews);
            Integer views = item.getViews();
            viewsText.setText(CompactNumberFormatter.format(views));
         } else {
            ((TextView)this.findViewById(R.id.tvViews)).setText("0");
         }

         if (item.getShares() != null) {
            TextView sharesText = (TextView)this.findViewById(R.id.tvShares);
            Integer shares = item.getShares();
            sharesText.setText(CompactNumberFormatter.format(shares));
         } else {
            ((TextView)this.findViewById(R.id.tvShares)).setText("0");
         }

         // likeDislike: 1 = liked, 2 = disliked, anything else = no reaction
         if (item.getCurrentUserStat() != null) {
            SimpleProcedureCurrentUserStat currentUserStat = item.getCurrentUserStat();
            Integer likeDislike = currentUserStat.getLikeDislike();
            // State 1 colours like red and disables it. State 2 colours dislike red, disables it
            // and returns early. Any other value resets both colours and enables both. With a null
            // currentUserStat the icons keep their previous look.
            if (likeDislike == null || likeDislike != 1) {
               currentUserStat = item.getCurrentUserStat();
               likeDislike = currentUserStat.getLikeDislike();
               if (likeDislike != null && likeDislike == 2) {
                  ((ImageView)this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
                  ((ImageView)this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_color_red));
                  ((ImageView)this.findViewById(R.id.imgLike)).setEnabled(true);
                  ((ImageView)this.findViewById(R.id.imgDislike)).setEnabled(false);
                  return;
               }

               ((ImageView)this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
               ((ImageView)this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
               ((ImageView)this.findViewById(R.id.imgLike)).setEnabled(true);
            } else {
               ((ImageView)this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_color_red));
               ((ImageView)this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
               ((ImageView)this.findViewById(R.id.imgLike)).setEnabled(false);
            }

            ((ImageView)this.findViewById(R.id.imgDislike)).setEnabled(true);
         }
      }

   }

   /**
    * Shared by both share paths. The text itself comes from AppConstants.
    */
   public final String getShareText() {
      return AppConstants.getShareText();
   }

   /**
    * Sets up views and listeners only. The data load happens in onResume, and the content stays
    * hidden until the first successful load.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.remedies_details);
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbarDescription);
      UiExtensionsKt.applyTitleTypeface(toolbar);
      ((CoordinatorLayout)this.findViewById(R.id.mainContent)).setVisibility(View.GONE);
      ((Toolbar)this.findViewById(R.id.toolbarDescription)).setNavigationOnClickListener((view) -> {
         onBackClick(this, view);
      });
      UiExtensionsKt.setLayoutNoLimits(this);
      // A missing extra gives 0, which is still sent to the server as the procedure id.
      this.procedureId = this.getIntent().getIntExtra("simpleProcId", 0);
      this.title = this.getIntent().getStringExtra("title");
      // Built before any load, so showContent always finds imageOptions set.
      this.imageOptions = (new RequestOptions()).centerCrop().placeholder(R.mipmap.ic_launcher).error(R.drawable.theme3_bg_list);
      this.setupClickListeners();
   }

   /**
    * Reloads on every resume, so returning from the share chooser replaces the locally adjusted
    * counts with the server's values.
    */
   @Override
   protected void onResume() {
      super.onResume();
      this.loadDetails(this.procedureId);
   }

   /**
    * Shares the header image when a bitmap can be taken from it, otherwise plain text. Both paths
    * open a chooser titled "Share with".
    */
   public final void shareToPackage(SimpleProcedureData item, String toPackageName) {
      this.getPackageManager();
      ImageView header = (ImageView)this.findViewById(R.id.htab_header);
      Bitmap bitmap = this.getBitmapFromImageView(header);
      if (bitmap != null) {
         try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Uri imageUri = this.saveBitmapToUri(bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            item.getTitle();
            shareIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.ayush_app));
            shareIntent.putExtra("android.intent.extra.TEXT", this.getShareText());
            this.startActivity(Intent.createChooser(shareIntent, "Share with"));
         } catch (Exception e) {
            Log.e("Error on sharing", e + " ");
            Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
         }
      } else {
         // Text fallback. setPackage limits the chooser to the given package, and this
         // startActivity sits outside the try block.
         Intent shareIntent = new Intent("android.intent.action.SEND");
         shareIntent.setType("text/plain");
         shareIntent.setPackage(toPackageName);
         item.getTitle();
         shareIntent.putExtra("android.intent.extra.TEXT", this.getShareText());
         this.startActivity(Intent.createChooser(shareIntent, "Share with"));
      }

   }
}
