/*
 * Shows one remedy's detail screen and lets the user like, dislike or share it. onCreate parses a
 * Remedies object from the JSON intent extra "remedies" and wires the listeners. Every onResume
 * refetches the detail by that object's id into the remedies field, then loads the header image
 * and binds the views. The like and dislike handlers read the current reaction from that field to
 * choose between sendLike, sendDislike and removeReaction. On a successful response, each of these
 * patches the counts and reaction locally and rebinds instead of refetching; until the first fetch
 * succeeds the field is null and all three buttons do nothing.
 */
package com.prisanex.ayush.views.remedies;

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
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.network.response.Remedies.CurrentUserStatAyurveda;
import com.prisanex.ayush.network.response.Remedies.Remedies;
import com.prisanex.ayush.network.response.Remedies.RemediesDetailResponse;
import com.prisanex.ayush.network.response.Remedies.RemediesListingResponse;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.AppConstants;
import app.core.CompactNumberFormatter;
import app.core.MainActivity;


import app.adapter.NetworkChecker;

import app.ui2.UiExtensionsKt;

import com.bumptech.glide.request.RequestOptions;


/**
 * Calls showProgress, hideProgress, getNetworkClient, getBitmapFromImageView and saveBitmapToUri,
 * which it inherits through MainActivity.
 */
public final class RemediesDetailsActivity extends MainActivity {
    /**
     * Latest remedy detail from the server, or null until the first successful fetch. The reaction
     * callbacks change it in place, and the next onResume fetch replaces it.
     */
    private Remedies remedies;
    /**
     * Remedy parsed from the launching intent; only its id is read, to drive the fetch in
     * onResume.
     */
    private Remedies intentRemedies;
    /**
     * Built in onCreate before onResume can start a fetch, so the image load in loadHeaderImage
     * normally runs; while it is null, the image is skipped but the views are still bound.
     */
    private RequestOptions glideOptions;

    /**
     * Offline, it shows a snackbar and leaves the screen as it is. Otherwise it shows progress and
     * requests the detail with the extra argument "currentUserStat", and hides the progress on
     * every outcome.
     */
    private final void fetchRemedyDetails(int id) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String string = getString(R.string.no_internet_connection);
            showSnackbar(string);
            return;
        }
        // first argument left at its default value
        this.showProgress();
        getNetworkClient().getRemedyDetail(id, "currentUserStat").enqueue(new Callback<RemediesDetailResponse>() {
            @Override
            public void onResponse(Call<RemediesDetailResponse> call,
                                   Response<RemediesDetailResponse> response) {
                // An unsuccessful status, an empty body or a body without a remedy keeps the
                // previous remedies value and shows no message. Only a non-null remedy replaces
                // the field and refreshes the header image and views.
                if (response.isSuccessful()) {
                    RemediesDetailResponse body = response.body();
                    Remedies newRemedy = body == null ? null : body.getRemedies();
                    if (newRemedy != null) {
                        remedies = newRemedy;
                        loadHeaderImage(remedies);
                    }
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<RemediesDetailResponse> call, Throwable t) {
                // A transport failure shows the generic service message rather than the exception
                // text, unlike the reaction calls.
                String string = getString(R.string.service_not_available);
                showSnackbar(string);
                hideProgress();
            }
        });
    }

    /**
     * Handlers are attached once, from onCreate. Each reads the remedies field at tap time, so
     * taps before the fetch completes find null and return.
     */
    private final void setupClickListeners() {
        ((ImageView) findViewById(R.id.imgLike)).setOnClickListener(view -> onLikeClicked(this, view));
        ((ImageView) findViewById(R.id.imgDislike)).setOnClickListener(view -> onDislikeClicked(this, view));
        ((ImageView) findViewById(R.id.imgShare)).setOnClickListener(view -> onShareClicked(this, view));
    }

    // likeDislike: 0 = no reaction, 1 = liked, 2 = disliked
    private static final void onDislikeClicked(RemediesDetailsActivity activity, View v) {
        // With a currentUserStat, state 0 (none) or 1 (liked) sends a dislike, so tapping dislike
        // on a liked remedy switches the reaction. Any other state, including null, removes the
        // reaction. Without currentUserStat, the isDislikedByMe flag decides between dislike and
        // removal, and a null id sends nothing.
        if (activity.remedies != null) {
            if (activity.remedies.getCurrentUserStat() != null) {
                Integer likeDislike = activity.remedies.getCurrentUserStat().getLikeDislike();
                if (likeDislike != null && likeDislike == 0) {
                    Number id = activity.remedies.getId();
                    if (id != null) {
                        activity.sendDislike(id.intValue());
                    }
                } else {
                    Integer likeDislike2 = activity.remedies.getCurrentUserStat().getLikeDislike();
                    if (likeDislike2 != null && likeDislike2 == 1) {
                        Number id = activity.remedies.getId();
                        if (id != null) {
                            activity.sendDislike(id.intValue());
                        }
                    } else {
                        Number id = activity.remedies.getId();
                        if (id != null) {
                            activity.removeReaction(id.intValue());
                        }
                    }
                }
            } else if (!activity.remedies.isDislikedByMe()) {
                Number id = activity.remedies.getId();
                if (id != null) {
                    activity.sendDislike(id.intValue());
                }
            } else {
                Number id = activity.remedies.getId();
                if (id != null) {
                    activity.removeReaction(id.intValue());
                }
            }
        }
    }

    /**
     * The share-count call is fired first and not awaited. shareRemedy still runs when the id is
     * null or the device is offline; offline, only the snackbar from trackShare reports it.
     */
    private static final void onShareClicked(RemediesDetailsActivity activity, View v) {
        // Nothing to share until the detail has loaded.
        if (activity.remedies == null) return;
        Number id = activity.remedies.getId();
        if (id != null) {
            activity.trackShare(id.intValue());
        }
        // The package name only restricts the text-only fallback in shareRemedy; the image branch
        // opens an unrestricted chooser.
        activity.shareRemedy(activity.remedies, "com.whatsapp");
    }

    /**
     * Mirror of onDislikeClicked: state 0 or 2 sends a like, so a disliked remedy flips to liked.
     * Any other state, including null, removes the reaction, and without currentUserStat the
     * isLikedByMe flag decides.
     */
    private static final void onLikeClicked(RemediesDetailsActivity activity, View v) {
        if (activity.remedies != null) {
            if (activity.remedies.getCurrentUserStat() != null) {
                Integer likeDislike = activity.remedies.getCurrentUserStat().getLikeDislike();
                if (likeDislike != null && likeDislike == 0) {
                    Number id = activity.remedies.getId();
                    if (id != null) {
                        activity.sendLike(id.intValue());
                    }
                } else {
                    Integer likeDislike2 = activity.remedies.getCurrentUserStat().getLikeDislike();
                    if (likeDislike2 != null && likeDislike2 == 2) {
                        Number id = activity.remedies.getId();
                        if (id != null) {
                            activity.sendLike(id.intValue());
                        }
                    } else {
                        Number id = activity.remedies.getId();
                        if (id != null) {
                            activity.removeReaction(id.intValue());
                        }
                    }
                }
            } else if (!activity.remedies.isLikedByMe()) {
                Number id = activity.remedies.getId();
                if (id != null) {
                    activity.sendLike(id.intValue());
                }
            } else {
                Number id = activity.remedies.getId();
                if (id != null) {
                    activity.removeReaction(id.intValue());
                }
            }
        }
    }

    /**
     * Bound to the toolbar navigation icon in onCreate, so that icon runs the same onBackPressed
     * path as the system back button.
     */
    private static final void onBackClicked(RemediesDetailsActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Reached only when the user has not already disliked, so the unconditional increment of
     * dislikes below counts the new dislike once. Offline, it returns with a snackbar; otherwise
     * the progress shown here is hidden on success or failure.
     */
    private final void sendDislike(int id) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String string = getString(R.string.no_internet_connection);
            showSnackbar(string);
            return;
        }
        // first argument left at its default value
        this.showProgress();
        getNetworkClient().dislikeRemedy(id).enqueue(new Callback<RemediesListingResponse>() {
            @Override
            public void onResponse(Call<RemediesListingResponse> call,
                                   Response<RemediesListingResponse> response) {
                // Counts are patched locally rather than refetched. For example, 10 likes and 3
                // dislikes after the user's like become 9 and 4. A null count stays null.
                if (response.isSuccessful()) {
                    if (remedies != null) {
                        Integer dislikesCount = remedies.getDislikesCount();
                        remedies.setDislikesCount(dislikesCount == null ? null : Integer.valueOf(dislikesCount + 1));
                        Integer likesCount = remedies.getLikesCount();
                        // Takes back the user's like, if any; a count of 0 is left as is.
                        boolean hadLiked = remedies.getCurrentUserStat() != null
                                ? Integer.valueOf(1).equals(remedies.getCurrentUserStat().getLikeDislike()) : remedies.isLikedByMe();
                        // The like is taken back only when the state before this tap was liked,
                        // which is read before the state is overwritten below. A null count passes
                        // this check and stays null.
                        if (hadLiked && (likesCount == null || likesCount != 0)) {
                            remedies.setLikesCount(likesCount == null ? null : Integer.valueOf(likesCount - 1));
                        }
                        // Records the new reaction in whichever form the remedy carries, so the
                        // click handlers and bindRemediesToViews see the dislike on the next tap
                        // or bind.
                        if (remedies.getCurrentUserStat() != null) {
                            remedies.getCurrentUserStat().setLikeDislike(2);
                        } else {
                            remedies.setDislikedByMe(true);
                            remedies.setLikedByMe(false);
                        }
                    }
                    // Runs even when remedies is null, which bindRemediesToViews ignores.
                    bindRemediesToViews(remedies);
                }

                hideProgress();
            }

            @Override
            public void onFailure(Call<RemediesListingResponse> call, Throwable t) {
                hideProgress();
                // String.valueOf turns a null exception message into the text "null" rather than
                // throwing.
                UiExtensionsKt.showToast(RemediesDetailsActivity.this, String.valueOf(t.getMessage()), 0);
            }
        });
    }

    /**
     * Counterpart of sendDislike. It is reached only when the user has not already liked, so each
     * successful call raises likes by exactly one.
     */
    private final void sendLike(int id) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String string = getString(R.string.no_internet_connection);
            showSnackbar(string);
            return;
        }
        // first argument left at its default value
        this.showProgress();
        getNetworkClient().likeRemedy(id).enqueue((new Callback<RemediesListingResponse>() {
            @Override
            public void onResponse(Call<RemediesListingResponse> call,
                                   Response<RemediesListingResponse> response) {
                if (response.isSuccessful()) {
                    if (remedies != null) {
                        // Same patching as sendDislike with the roles swapped. For example, 10
                        // likes and 3 dislikes after the user's dislike become 11 and 2, and
                        // dislikes never go below 0.
                        Integer likesCount = remedies.getLikesCount();
                        remedies.setLikesCount(likesCount == null ? null : Integer.valueOf(likesCount + 1));
                        Integer dislikesCount = remedies.getDislikesCount();
                        // Reads the previous reaction before it is overwritten below, so only a
                        // switch from dislike to like lowers the dislike count.
                        boolean hadDisliked = remedies.getCurrentUserStat() != null
                                ? Integer.valueOf(2).equals(remedies.getCurrentUserStat().getLikeDislike()) : remedies.isDislikedByMe();
                        if (hadDisliked && (dislikesCount == null || dislikesCount != 0)) {
                            remedies.setDislikesCount(dislikesCount == null ? null : Integer.valueOf(dislikesCount - 1));

                        }
                        if (remedies.getCurrentUserStat() != null) {
                            remedies.getCurrentUserStat().setLikeDislike(1);
                        } else {
                            remedies.setLikedByMe(true);
                            remedies.setDislikedByMe(false);
                        }
                        // Unlike sendDislike, the rebind happens only when remedies is non-null.
                        bindRemediesToViews(remedies);
                    }
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<RemediesListingResponse> call, Throwable t) {
                hideProgress();
                UiExtensionsKt.showToast(RemediesDetailsActivity.this, String.valueOf(t.getMessage()), 0);
            }
        }));
    }

    /**
     * Unlike sendLike and sendDislike, it shows no progress indicator, and an unsuccessful status
     * returns with no message.
     */
    private final void removeReaction(int id) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String string = getString(R.string.no_internet_connection);
            showSnackbar(string);
            return;
        }
        getNetworkClient().removeReaction(id).enqueue(new Callback<RemediesListingResponse>() {
            @Override
            public void onResponse(Call<RemediesListingResponse> call,
                                   Response<RemediesListingResponse> response) {
                // Lowers whichever count matches the current reaction, never below 0, and resets
                // the state to 0. For example, state 1 with 10 likes becomes state 0 with 9 likes.
                // State 0 or null changes nothing, but the views are still rebound.
                if (response.isSuccessful() && remedies != null) {
                    if (remedies.getCurrentUserStat() != null) {
                        Integer likeDislike = remedies.getCurrentUserStat().getLikeDislike();
                        if (likeDislike != null && likeDislike == 1) {
                            Integer likesCount = remedies.getLikesCount();
                            if (likesCount == null || likesCount != 0) {
                                remedies.setLikesCount(likesCount == null ? null : Integer.valueOf(likesCount - 1));
                            }
                            remedies.getCurrentUserStat().setLikeDislike(0);
                        } else if (likeDislike != null && likeDislike == 2) {
                            Integer dislikesCount = remedies.getDislikesCount();
                            if (dislikesCount == null || dislikesCount != 0) {
                                remedies.setDislikesCount(dislikesCount == null ? null : Integer.valueOf(dislikesCount - 1));
                            }
                            remedies.getCurrentUserStat().setLikeDislike(0);
                        }
                    } else {
                        // Without currentUserStat, only the flags are cleared; the counts are not
                        // adjusted on this path.
                        remedies.setLikedByMe(false);
                        remedies.setDislikedByMe(false);
                    }
                    bindRemediesToViews(remedies);
                }

            }

            @Override
            public void onFailure(Call<RemediesListingResponse> call, Throwable t) {
                hideProgress();
                UiExtensionsKt.showToast(RemediesDetailsActivity.this, String.valueOf(t.getMessage()), 0);
            }
        });
    }

    /**
     * Calls the server's share endpoint. The response is ignored and no on-screen count changes,
     * so the shares value only refreshes after the next fetch.
     */
    private final void trackShare(int id) {
        Boolean connected = new NetworkChecker().isConnected(this);
        if (!connected) {
            String string = getString(R.string.no_internet_connection);
            showSnackbar(string);
            return;
        }
        getNetworkClient().shareRemedy(id).enqueue(new Callback<ShareApiResponse>() {
            @Override
            public void onResponse(Call<ShareApiResponse> call,
                                   Response<ShareApiResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<ShareApiResponse> call, Throwable t) {
                UiExtensionsKt.showToast(RemediesDetailsActivity.this, String.valueOf(t.getMessage()), 0);
            }
        });
    }

    /**
     * Snackbar.make searches upward from the title view for a parent to attach to, so the layout
     * must already be inflated.
     */
    private final void showSnackbar(String message) {
        Snackbar.make((TextView) findViewById(R.id.tvTitle), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A null remedy leaves every view unchanged. The description is loaded as HTML with no base
     * URL, and null HTML becomes an empty page.
     */
    private final void bindRemediesToViews(Remedies remedies) {
        if (remedies != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(remedies.getTitle());
            ((WebView) findViewById(R.id.webDescription)).loadDataWithBaseURL(null, remedies.getDescriptionHtml() == null ? "" : remedies.getDescriptionHtml(), "text/html", "utf-8", null);
            ((TextView) findViewById(R.id.tvLikes)).setText(remedies.getLikesCount() == null ? "0" : CompactNumberFormatter.format(remedies.getLikesCount()));
            ((TextView) findViewById(R.id.tvDislikes)).setText(remedies.getDislikesCount() == null ? "0" : CompactNumberFormatter.format(remedies.getDislikesCount()));
            // Views, shares, likes and dislikes show "0" when absent.
            if (remedies.getViews() != null) {
                ((TextView) findViewById(R.id.tvViews)).setText(CompactNumberFormatter.format(remedies.getViews()));
            } else {
                ((TextView) findViewById(R.id.tvViews)).setText("0");
            }
            if (remedies.getShares() != null) {
                ((TextView) findViewById(R.id.tvShares)).setText(CompactNumberFormatter.format(remedies.getShares()));
            } else {
                ((TextView) findViewById(R.id.tvShares)).setText("0");
            }
            // Tints follow only currentUserStat: state 1 reddens like, state 2 reddens dislike,
            // and anything else resets both. Remedies without currentUserStat leave the icons as
            // they were, so the isLikedByMe and isDislikedByMe flags never show here.
            if (remedies.getCurrentUserStat() != null) {
                Integer likeDislike = remedies.getCurrentUserStat().getLikeDislike();
                if (likeDislike != null && likeDislike == 1) {
                    ((ImageView) findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_color_red));
                    ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_icon_color));
                } else {
                    Integer likeDislike2 = remedies.getCurrentUserStat().getLikeDislike();
                    if (likeDislike2 != null && likeDislike2 == 2) {
                        ((ImageView) findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_icon_color));
                        ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_color_red));
                    } else {
                        ((ImageView) findViewById(R.id.imgLike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_icon_color));
                        ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(ContextCompat.getColor(RemediesDetailsActivity.this, R.color.Theme3_icon_color));
                    }
                }
            }
        }
    }

    /**
     * Loads getUrl2 into the header with a center crop, showing the launcher icon while loading
     * and the list background on error. The header ImageView filled here is the one shareRemedy
     * later turns into a bitmap, and binding happens whether or not the image loads.
     */
    private final void loadHeaderImage(Remedies remedies) {
        if (glideOptions != null) {
            RequestManager with = Glide.with(RemediesDetailsActivity.this);
            with.load(remedies.getUrl2()).apply(glideOptions).into((ImageView) findViewById(R.id.htab_header));
        }

        bindRemediesToViews(remedies);
    }

    /**
     * The layout must be set before any findViewById. The listeners are attached here but have no
     * effect until the fetch started in onResume fills remedies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remedies_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDescription);
        UiExtensionsKt.applyTitleTypeface(toolbar);
        ((Toolbar) findViewById(R.id.toolbarDescription)).setNavigationOnClickListener(view -> onBackClicked(this, view));
        UiExtensionsKt.setLayoutNoLimits(this);
        // Only the id of this parsed object is used; all the displayed data comes from the fetch.
        intentRemedies = new Gson().fromJson(getIntent().getStringExtra("remedies"), Remedies.class);
        glideOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.drawable.theme3_bg_list);
        setupClickListeners();
    }

    /**
     * Refetches on every resume, so returning from the share chooser replaces locally patched
     * counts with the server's values. A null id skips the fetch and leaves the views unbound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Number id = intentRemedies.getId();
        if (id != null) {
            fetchRemedyDetails(id.intValue());
        }
    }

    public final void shareRemedy(Remedies remedies, String packageName) {
        ImageView imageView = (ImageView) findViewById(R.id.htab_header);
        Bitmap bitmapFromImageView = getBitmapFromImageView(imageView);

        if (bitmapFromImageView != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmapFromImageView.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                Uri parse = saveBitmapToUri(bitmapFromImageView);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.ayush_app));
                intent.putExtra("android.intent.extra.STREAM", parse);
                remedies.getTitle();
                intent.putExtra("android.intent.extra.TEXT", getShareText());
                startActivity(Intent.createChooser(intent, "Share with"));
            } catch (Exception e) {
                String define="Error on sharing";
                Log.e(define, e + " ");
                Toast.makeText(RemediesDetailsActivity.this, "App not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.setPackage(packageName);
            remedies.getTitle();
            intent2.putExtra("android.intent.extra.TEXT", getShareText());
            startActivity(Intent.createChooser(intent2, "Share with"));
        }
    }

    /**
     * Both share branches use this text from AppConstants, which takes no argument, so nothing
     * from the remedy is included.
     */
    public final String getShareText() {
        return AppConstants.getShareText();
    }
}
