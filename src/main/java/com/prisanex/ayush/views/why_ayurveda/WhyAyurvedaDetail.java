/*
 * Shows one Ayurveda article and lets the user like it, dislike it, withdraw a reaction and share
 * it. onCreate reads the item id from the launching intent and hides the content. Every onResume
 * refetches the item, stores it in the data field, loads the header image and fills the screen
 * through bindData. The reaction handlers read the cached likeDislike state to pick a request. On
 * success they adjust the cached counts and state in place and call bindData again, so the screen
 * updates without another fetch. The click handlers do nothing until a successful fetch has filled
 * data.
 */
package com.prisanex.ayush.views.why_ayurveda;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.CurrentUserStatAyurveda;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.network.response.Remedies.WhyAyurvedaDetailResponse;
import com.prisanex.ayush.network.response.WhyAyurveda.AyuravedaData;
import com.prisanex.ayush.network.response.WhyAyurveda.WhyAyurvedaResponse;

import app.core.AppConstants;
import app.core.CompactNumberFormatter;
import app.core.MainActivity;


import java.io.ByteArrayOutputStream;

import com.bumptech.glide.request.RequestOptions;

import app.ui2.UiExtensionsKt;


import app.adapter.NetworkChecker;

public final class WhyAyurvedaDetail extends MainActivity {
    /**
     * Item id taken from the "ayurvedaId" intent extra, 0 when the extra is missing; reused for
     * every refetch in onResume.
     */
    private int ayurvedaId;
    /**
     * Last item returned by the server; null until the first successful detail response, then
     * edited in place by the like, dislike and cancel callbacks rather than reloaded.
     */
    private AyuravedaData data;
    /**
     * Glide options built in onCreate; loadHeaderImage skips the image while they are still null.
     */
    private RequestOptions imageOptions;

    /**
     * Called only from the detail response. Glide loads getUrl2 into the header asynchronously, so
     * the bitmap that shareItem later reads may not be there yet. The main content, hidden in
     * onCreate, is made visible here before the text and counts are bound.
     */
    private final void loadHeaderImage(AyuravedaData data) {
        RequestOptions options = this.imageOptions;
        if (options != null) {
            RequestManager requestManager = Glide.with(this);
            requestManager.load(data.getUrl2()).apply(options).into((ImageView) this.findViewById(R.id.htab_header));
        }
        ((CoordinatorLayout) this.findViewById(R.id.mainContent)).setVisibility(View.VISIBLE);
        this.bindData(data);
    }

    /**
     * Runs on every onResume, so returning to the screen refreshes the counts and the user's
     * reaction from the server. With no connection only a snackbar appears, and any earlier data
     * stays on screen.
     */
    private final void loadDetail(int ayurvedaId) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String message = this.getString(R.string.no_internet_connection);
            this.showSnackbar(message);
        } else {
            this.showProgress();
            // The progress shown just above is hidden again in both callbacks.
            this.getNetworkClient().getWhyAyurvedaDetail(ayurvedaId, "currentUserStat").enqueue(new Callback<WhyAyurvedaDetailResponse>() {
                @Override
                public void onFailure(Call<WhyAyurvedaDetailResponse> call, Throwable t) {
                    String message = getString(R.string.service_not_available);
                    showSnackbar(message);
                    hideProgress();
                }

                @Override
                public void onResponse(Call<WhyAyurvedaDetailResponse> call, Response<WhyAyurvedaDetailResponse> response) {
                    // An unsuccessful status, an empty body or a body without an item all leave
                    // data unchanged; on the first load the content then stays hidden.
                    if (response.isSuccessful()) {
                        WhyAyurvedaDetailResponse body = response.body();
                        AyuravedaData ayurveda;
                        if (body == null) {
                            ayurveda = null;
                        } else {
                            ayurveda = body.getAyurveda();
                        }
                        if (ayurveda != null) {
                            data = ayurveda;
                            loadHeaderImage(data);
                        }
                    }
                    hideProgress();
                }
            });
        }
    }

    /**
     * Each count label is wired to a handler with the same decision logic as the icon beside it,
     * so tapping a count acts like tapping that icon.
     */
    private final void setupClickListeners() {
        ((ImageView) this.findViewById(R.id.imgLike)).setOnClickListener(view -> onLikeClick(this, view));
        ((TextView) this.findViewById(R.id.tvLikes)).setOnClickListener(view -> onLikesCountClick(this, view));
        ((ImageView) this.findViewById(R.id.imgDislike)).setOnClickListener(view -> onDislikeClick(this, view));
        ((TextView) this.findViewById(R.id.tvDislikes)).setOnClickListener(view -> onDislikesCountClick(this, view));
        ((ImageView) this.findViewById(R.id.imgShare)).setOnClickListener(view -> onShareClick(this, view));
    }

    // likeDislike: 0 = no reaction, 1 = liked, 2 = disliked
    private static final void onDislikesCountClick(WhyAyurvedaDetail activity, View view) {
        // With likeDislike 0 or 1 this sends a dislike; with 2, null or any other value it
        // withdraws the reaction. Nothing happens while data or its user stat is null, or when the
        // id is null. Example: state 1 leads to sendDislike, whose callback moves the like over to
        // a dislike.
        if (activity.data != null) {
            if (activity.data.getCurrentUserStat() != null) {
                Integer likeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                if (likeDislike == null || likeDislike != 0) {
                    Integer currentLikeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                    if (currentLikeDislike == null || currentLikeDislike != 1) {
                        // already disliked: remove the reaction
                        Number id = activity.data.getId();
                        if (id == null) {
                            return;
                        }
                        activity.cancelReaction(id.intValue());
                        return;
                    }
                }
                Number id = activity.data.getId();
                if (id != null) {
                    activity.sendDislike(id.intValue());
                }
            }
        }
    }

    /**
     * The share is recorded on the server before the chooser opens, whether or not the user
     * completes it; the shares count on screen is not changed here.
     */
    private static final void onShareClick(WhyAyurvedaDetail activity, View view) {
        if (activity.data != null) {
            Number id = activity.data.getId();
            if (id != null) {
                activity.recordShare(id.intValue());
            }
            // The package name takes effect only when no header bitmap is available; see
            // shareItem.
            activity.shareItem(activity.data, "com.whatsapp");
        }
    }

    /**
     * With likeDislike 0 or 2 this sends a like; with 1, null or any other value it withdraws the
     * reaction. bindData disables imgLike once the item is liked, so in that state the withdraw
     * branch is reached through the likes count label.
     */
    private static final void onLikeClick(WhyAyurvedaDetail activity, View view) {
        if (activity.data != null) {
            if (activity.data.getCurrentUserStat() != null) {
                Integer likeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                if (likeDislike == null || likeDislike != 0) {
                    Integer currentLikeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                    if (currentLikeDislike == null || currentLikeDislike != 2) {
                        // already liked: remove the reaction
                        Number id = activity.data.getId();
                        if (id == null) {
                            return;
                        }
                        activity.cancelReaction(id.intValue());
                        return;
                    }
                }
                Number id = activity.data.getId();
                if (id != null) {
                    activity.sendLike(id.intValue());
                }
            }
        }
    }

    /**
     * Same decision as onLikeClick: states 0 and 2 send a like, and anything else withdraws the
     * reaction.
     */
    private static final void onLikesCountClick(WhyAyurvedaDetail activity, View view) {
        if (activity.data != null) {
            if (activity.data.getCurrentUserStat() != null) {
                Integer likeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                if (likeDislike == null || likeDislike != 0) {
                    Integer currentLikeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                    if (currentLikeDislike == null || currentLikeDislike != 2) {
                        Number id = activity.data.getId();
                        if (id == null) {
                            return;
                        }
                        activity.cancelReaction(id.intValue());
                        return;
                    }
                }
                Number id = activity.data.getId();
                if (id != null) {
                    activity.sendLike(id.intValue());
                }
            }
        }
    }

    /**
     * Same decision as onDislikesCountClick: states 0 and 1 send a dislike, and anything else
     * withdraws. In state 2 bindData has disabled imgDislike, so a dislike is withdrawn through
     * the dislikes count label.
     */
    private static final void onDislikeClick(WhyAyurvedaDetail activity, View view) {
        if (activity.data != null) {
            if (activity.data.getCurrentUserStat() != null) {
                Integer likeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                if (likeDislike == null || likeDislike != 0) {
                    Integer currentLikeDislike = activity.data.getCurrentUserStat().getLikeDislike();
                    if (currentLikeDislike == null || currentLikeDislike != 1) {
                        Number id = activity.data.getId();
                        if (id == null) {
                            return;
                        }
                        activity.cancelReaction(id.intValue());
                        return;
                    }
                }
                Number id = activity.data.getId();
                if (id != null) {
                    activity.sendDislike(id.intValue());
                }
            }
        }
    }

    /**
     * Handler for the toolbar navigation icon, set in onCreate.
     */
    private static final void onBackClick(WhyAyurvedaDetail activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Progress is shown here and hidden in both callbacks. A failure shows the throwable's message
     * in a toast and leaves the cached data untouched.
     */
    private final void sendDislike(int ayurvedaId) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String message = this.getString(R.string.no_internet_connection);
            this.showSnackbar(message);
        } else {
            this.showProgress();
            this.getNetworkClient().dislikeWhyAyurveda(ayurvedaId).enqueue(new Callback<WhyAyurvedaResponse>() {
                @Override
                public void onFailure(Call<WhyAyurvedaResponse> call, Throwable t) {
                    hideProgress();
                    UiExtensionsKt.showToast(WhyAyurvedaDetail.this, String.valueOf(t.getMessage()), 0);
                }

                @Override
                public void onResponse(Call<WhyAyurvedaResponse> call, Response<WhyAyurvedaResponse> response) {
                    if (response.isSuccessful()) {
                        if (data != null) {
                            Integer dislikesCount = data.getDislikesCount();
                            // A null dislikes count stays null, and bindData then shows "0".
                            data.setDislikesCount(dislikesCount == null ? null : Integer.valueOf(dislikesCount + 1));
                            Integer likesCount = data.getLikesCount();
                            // The user's like, if any, is taken back; the zero check keeps the
                            // likes count from going below zero.
                            if (data.getCurrentUserStat() != null && Integer.valueOf(1).equals(data.getCurrentUserStat().getLikeDislike())
                                    && (likesCount == null || likesCount != 0)) {
                                Integer currentLikesCount = data.getLikesCount();
                                data.setLikesCount(currentLikesCount != null ? Integer.valueOf(currentLikesCount - 1) : null);
                            }
                            // Example: likes 5, dislikes 3, state 1 becomes likes 4, dislikes 4,
                            // state 2. From state 0 only the dislikes count rises. With a null
                            // user stat the counts change but no state is recorded.
                            if (data.getCurrentUserStat() != null) {
                                CurrentUserStatAyurveda currentUserStat = data.getCurrentUserStat();
                                currentUserStat.setLikeDislike(2);
                            }
                        }
                        // bindData ignores a null argument, so this call does nothing while data
                        // is unset.
                        bindData(data);
                    }
                    hideProgress();
                }
            });
        }
    }

    /**
     * Mirror of sendDislike for likes. On success the likes count rises by one, and a previous
     * dislike (state 2) is taken off the dislikes count unless that count is already zero. The
     * state then becomes 1.
     */
    private final void sendLike(int ayurvedaId) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String message = this.getString(R.string.no_internet_connection);
            this.showSnackbar(message);
        } else {
            this.showProgress();
            this.getNetworkClient().likeWhyAyurveda(ayurvedaId).enqueue(new Callback<WhyAyurvedaResponse>() {
                @Override
                public void onFailure(Call<WhyAyurvedaResponse> call, Throwable t) {
                    hideProgress();
                    UiExtensionsKt.showToast(WhyAyurvedaDetail.this, String.valueOf(t.getMessage()), 0);
                }

                @Override
                public void onResponse(Call<WhyAyurvedaResponse> call, Response<WhyAyurvedaResponse> response) {
                    if (response.isSuccessful()) {
                        if (data != null) {
                            Integer likesCount = data.getLikesCount();
                            data.setLikesCount(likesCount == null ? null : Integer.valueOf(likesCount + 1));
                            Integer dislikesCount = data.getDislikesCount();
                            // Example: likes 5, dislikes 3, state 2 becomes likes 6, dislikes 2,
                            // state 1. The zero check keeps the dislikes count from going below
                            // zero.
                            if (data.getCurrentUserStat() != null && Integer.valueOf(2).equals(data.getCurrentUserStat().getLikeDislike())
                                    && (dislikesCount == null || dislikesCount != 0)) {
                                Integer currentDislikesCount = data.getDislikesCount();
                                data.setDislikesCount(currentDislikesCount != null ? Integer.valueOf(currentDislikesCount - 1) : null);
                            }
                            if (data.getCurrentUserStat() != null) {
                                CurrentUserStatAyurveda currentUserStat = data.getCurrentUserStat();
                                currentUserStat.setLikeDislike(1);
                            }
                            bindData(data);
                        }
                    }
                    hideProgress();
                }
            });
        }
    }

    /**
     * Unlike sendLike and sendDislike, this shows no progress indicator before the request.
     */
    private final void cancelReaction(int ayurvedaId) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String message = this.getString(R.string.no_internet_connection);
            this.showSnackbar(message);
        } else {
            this.getNetworkClient().removeWhyAyurvedaReaction(ayurvedaId).enqueue(new Callback<WhyAyurvedaResponse>() {
                @Override
                public void onFailure(Call<WhyAyurvedaResponse> call, Throwable t) {
                    hideProgress();
                    UiExtensionsKt.showToast(WhyAyurvedaDetail.this, String.valueOf(t.getMessage()), 0);
                }

                @Override
                public void onResponse(Call<WhyAyurvedaResponse> call, Response<WhyAyurvedaResponse> response) {
                    // Only the count matching the current state is decremented, floored at zero,
                    // and the state is reset to 0. A state of 0, null or any other value leaves
                    // data unchanged before rebinding. Example: likes 1 with state 1 becomes likes
                    // 0 with state 0; likes 0 with state 1 stays at 0 and the state becomes 0.
                    if (response.isSuccessful() && data != null) {
                        if (data.getCurrentUserStat() != null) {
                            CurrentUserStatAyurveda currentUserStat = data.getCurrentUserStat();
                            Integer likeDislike = currentUserStat.getLikeDislike();
                            if (likeDislike != null && likeDislike == 1) {
                                Integer likesCount = data.getLikesCount();
                                if (likesCount == null || likesCount != 0) {
                                    Integer currentLikesCount = data.getLikesCount();
                                    data.setLikesCount(currentLikesCount != null ? Integer.valueOf(currentLikesCount - 1) : null);
                                }
                                data.getCurrentUserStat().setLikeDislike(0);
                            } else if (likeDislike != null && likeDislike == 2) {
                                Integer dislikesCount = data.getDislikesCount();
                                if (dislikesCount == null || dislikesCount != 0) {
                                    Integer currentDislikesCount = data.getDislikesCount();
                                    data.setDislikesCount(currentDislikesCount != null ? Integer.valueOf(currentDislikesCount - 1) : null);
                                }
                                data.getCurrentUserStat().setLikeDislike(0);
                            }
                        }
                        bindData(data);
                    }
                }
            });
        }
    }

    /**
     * No progress is shown, and a successful response is not used. Only a failure surfaces, as a
     * toast with the throwable's message.
     */
    private final void recordShare(int ayurvedaId) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String message = this.getString(R.string.no_internet_connection);
            this.showSnackbar(message);
        } else {
            this.getNetworkClient().shareWhyAyurveda(ayurvedaId).enqueue(new Callback<ShareApiResponse>() {
                @Override
                public void onFailure(Call<ShareApiResponse> call, Throwable t) {
                    UiExtensionsKt.showToast(WhyAyurvedaDetail.this, String.valueOf(t.getMessage()), 0);
                }

                @Override
                public void onResponse(Call<ShareApiResponse> call, Response<ShareApiResponse> response) {
                    response.isSuccessful();
                }
            });
        }
    }

    /**
     * Snackbar.make searches upward from the given view for a suitable parent, so the title view
     * serves only as an anchor.
     */
    private final void showSnackbar(String message) {
        Snackbar.make((TextView) this.findViewById(R.id.tvTitle), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Rewrites every field of the screen from the item. It is called after the detail load and
     * after each successful reaction, so the screen matches the cached item. A null argument does
     * nothing.
     */
    private final void bindData(AyuravedaData data) {
        if (data != null) {
            ((TextView) this.findViewById(R.id.tvTitle)).setText(data.getTitle());
            // The description is HTML rendered in the WebView with no base URL; a null description
            // loads an empty page.
            String descriptionHtml = data.getDescriptionHtml();
            ((WebView) this.findViewById(R.id.webDescription)).loadDataWithBaseURL(null, descriptionHtml == null ? "" : descriptionHtml, "text/html", "utf-8", null);
            TextView countText = (TextView) this.findViewById(R.id.tvLikes);
            Integer count = data.getLikesCount();
            // Likes and dislikes arrive as Integer values, while views and shares arrive as String
            // values.
            countText.setText(count == null ? "0" : CompactNumberFormatter.format(count.intValue()));
            countText = (TextView) this.findViewById(R.id.tvDislikes);
            count = data.getDislikesCount();
            countText.setText(count == null ? "0" : CompactNumberFormatter.format(count.intValue()));
            // Views and shares are parsed with Long.parseLong, so a non-numeric string throws
            // NumberFormatException here; a null value shows "0".
            if (data.getViews() != null) {
                countText = (TextView) this.findViewById(R.id.tvViews);
                String views = data.getViews();
                countText.setText(CompactNumberFormatter.format(Long.parseLong(views)));
            } else {
                ((TextView) this.findViewById(R.id.tvViews)).setText("0");
            }

            String shares;
            if (data.getShares() != null) {
                countText = (TextView) this.findViewById(R.id.tvShares);
                shares = data.getShares();
                shares = CompactNumberFormatter.format(Long.parseLong(shares));
            } else {
                countText = (TextView) this.findViewById(R.id.tvShares);
                shares = "0";
            }

            countText.setText(shares);
            // With no user stat the icons keep their previous state. State 1 tints like red and
            // disables it. State 2 tints dislike red and disables it. Any other value resets both
            // icons to the neutral tint and enables both.
            if (data.getCurrentUserStat() != null) {
                CurrentUserStatAyurveda currentUserStat = data.getCurrentUserStat();
                Integer likeDislike = currentUserStat.getLikeDislike();
                if (likeDislike != null && likeDislike == 1) {
                    ((ImageView) this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_color_red));
                    ((ImageView) this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
                    ((ImageView) this.findViewById(R.id.imgLike)).setEnabled(false);
                } else {
                    currentUserStat = data.getCurrentUserStat();
                    likeDislike = currentUserStat.getLikeDislike();
                    if (likeDislike != null && likeDislike == 2) {
                        ((ImageView) this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
                        ((ImageView) this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_color_red));
                        ((ImageView) this.findViewById(R.id.imgLike)).setEnabled(true);
                        ((ImageView) this.findViewById(R.id.imgDislike)).setEnabled(false);
                        // Returning here keeps the dislike icon disabled. Falling through would
                        // reach the final setEnabled(true) that the other two cases share.
                        return;
                    }

                    ((ImageView) this.findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
                    ((ImageView) this.findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color));
                    ((ImageView) this.findViewById(R.id.imgLike)).setEnabled(true);
                }

                ((ImageView) this.findViewById(R.id.imgDislike)).setEnabled(true);
            }

        }
    }

    /**
     * The same text is returned for every item; the item itself is not part of it.
     */
    public final String getShareText() {
        return AppConstants.getShareText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content stays hidden until loadHeaderImage makes it visible after the first
        // successful fetch.
        this.setContentView(R.layout.remedies_details);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbarDescription);
        UiExtensionsKt.applyTitleTypeface(toolbar);
        ((CoordinatorLayout) this.findViewById(R.id.mainContent)).setVisibility(View.GONE);
        ((Toolbar) this.findViewById(R.id.toolbarDescription)).setNavigationOnClickListener(view -> onBackClick(this, view));
        UiExtensionsKt.setLayoutNoLimits(this);
        // A missing extra gives id 0, which is still sent to the server on each resume.
        this.ayurvedaId = this.getIntent().getIntExtra("ayurvedaId", 0);
        // The header image is center-cropped, shows the launcher icon while loading, and shows a
        // theme background if the load fails.
        this.imageOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.drawable.theme3_bg_list);
        this.setupClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the item each time the activity returns
        // to the foreground.
        this.loadDetail(this.ayurvedaId);
    }

    /**
     * Reads whatever bitmap the header ImageView currently holds. If there is one, the image is
     * sent as a stream through a chooser open to any app, and toPackageName is not applied. If
     * there is none, only the share text is sent, limited to toPackageName.
     */
    public final void shareItem(AyuravedaData item, String toPackageName) {
        ImageView header = (ImageView) this.findViewById(R.id.htab_header);
        Bitmap bitmap = this.getBitmapFromImageView(header);
        if (bitmap != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // saveBitmapToUri turns the header bitmap into the Uri attached as the stream
                // extra. The subject is the app name string, and the text comes from getShareText.
                Uri uri = this.saveBitmapToUri(bitmap);
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.putExtra("android.intent.extra.STREAM", uri);
                item.getTitle();
                share.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.ayush_app));
                share.putExtra("android.intent.extra.TEXT", this.getShareText());
                this.startActivity(Intent.createChooser(share, "Share with"));
            } catch (Exception e) {
                // Any exception while saving the bitmap or launching the chooser is logged and
                // reported with a short toast.
                Log.e("Error on sharing", e + " ");
                Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            // no header image: share text only
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("text/plain");
            // setPackage limits the chooser to activities of that one app.
            share.setPackage(toPackageName);
            item.getTitle();
            share.putExtra("android.intent.extra.TEXT", this.getShareText());
            this.startActivity(Intent.createChooser(share, "Share with"));
        }
    }
}
