/*
 * Shows one simple procedure fetched by id and lets the user like, dislike, clear a reaction or
 * share it. onCreate reads the id and wires the click handlers, and onResume fetches the detail
 * each time the screen resumes. A successful fetch stores the result in the procedure field, loads
 * the header image, reveals the content and fills the views. The like, dislike and clear calls
 * each change that same field's counts and reaction code locally after a successful response and
 * redraw through updateViews, so the screen shows the change without a refetch. Every network
 * action first checks connectivity and reports its absence in a snackbar.
 */
package com.prisanex.ayush.views.simple_procedures;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureCurrentUserStat;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureData;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureDetailResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureResponse;

import java.io.ByteArrayOutputStream;

import app.adapter.NetworkChecker;
import app.core.CompactNumberFormatter;
import app.core.MainActivity;
import app.core.AppConstants;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui2.UiExtensionsKt;

public final class SimpleProcedureDetailActivity extends MainActivity {
    /**
     * Id taken from the launching intent; it is sent on every fetch, while the reaction and share
     * calls use the id carried by the loaded procedure instead.
     */
    private int procedureId;
    /**
     * Last successfully loaded procedure, shared by the fetch callback, the click handlers and the
     * reaction callbacks, which mutate it in place. It stays null until the first successful
     * fetch, and while it is null every click handler does nothing.
     */
    private SimpleProcedureData procedure;
    /**
     * Glide options built once in onCreate: the header is center-cropped, the launcher icon shows
     * while loading and a theme background shows if loading fails.
     */
    private RequestOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remedies_details);
        Toolbar toolbar = findViewById(R.id.toolbarDescription);
        UiExtensionsKt.applyTitleTypeface(toolbar);
        CoordinatorLayout contentLayout = findViewById(R.id.mainContent);
        // The content stays hidden until applyProcedure makes it visible after the first
        // successful fetch, so an empty layout is never shown.
        contentLayout.setVisibility(View.GONE);
        ((Toolbar) findViewById(R.id.toolbarDescription)).setNavigationOnClickListener(view ->
                SimpleProcedureDetailActivity.this.onBackPressed()
        );

        UiExtensionsKt.setLayoutNoLimits(this);

        // A missing extra yields 0, which is then sent to the server as the procedure id.
        procedureId = getIntent().getIntExtra("simpleProcId", 0);
        // Built before any fetch can complete, so applyProcedure normally finds it set.
        imageOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.drawable.theme3_bg_list);
        // Handlers only read the procedure field when clicked, so binding them before any data has
        // loaded is harmless.
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the screen refreshes counts
        // and the user's reaction from the server.
        this.fetchProcedure(procedureId);
    }

    /**
     * Requests the detail with the current user's stat included, which supplies the reaction code
     * the like and dislike handlers rely on.
     */
    private void fetchProcedure(int id) {
        NetworkChecker connectionDetector = new NetworkChecker();
        // Returning here before showProgress means no progress indicator is left showing when
        // offline.
        if (!connectionDetector.isConnected(SimpleProcedureDetailActivity.this)) {
            showSnackbar(
                    getString(R.string.no_internet_connection)
            );
            return;
        }
        this.showProgress();
        getNetworkClient().getSimpleProcedureDetail(id, "currentUserStat")
                .enqueue(new Callback<SimpleProcedureDetailResponse>() {
                    @Override
                    public void onResponse(
                            Call<SimpleProcedureDetailResponse> call,
                            Response<SimpleProcedureDetailResponse> response
                    ) {
                        // An unsuccessful status, a null body or null data leave the previously
                        // loaded procedure and the views unchanged.
                        if (response.isSuccessful()) {
                            SimpleProcedureDetailResponse detailResponse = response.body();
                            SimpleProcedureData loadedProcedure;
                            if (detailResponse == null) {
                                loadedProcedure = null;
                            } else {
                                loadedProcedure = detailResponse.getData();
                            }
                            if (loadedProcedure != null) {
                                procedure = loadedProcedure;
                                applyProcedure(procedure);
                            }
                        }
                        // Progress is hidden on every response path, successful or not, and also
                        // in onFailure, balancing the showProgress above.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(
                            Call<SimpleProcedureDetailResponse> call,
                            Throwable t
                    ) {
                        // Transport failures only show a generic message; the screen keeps
                        // whatever it showed before.
                        showSnackbar(
                                getString(R.string.service_not_available)
                        );
                        hideProgress();
                    }
                });
    }

    /**
     * Wires like and dislike to both the icon and the count text, with identical logic for each
     * pair, plus the share icon. Reaction codes as the callbacks set them: 0 is no reaction, 1 is
     * liked, 2 is disliked.
     */
    private void bindClickListeners() {
        ((ImageView) findViewById(R.id.imgLike)).setOnClickListener(view -> {
            SimpleProcedureData curProcedure =
                    SimpleProcedureDetailActivity.this.procedure;
            // Without the current user's stat, the handler cannot tell whether to like or clear,
            // so nothing is sent.
            if (curProcedure != null && curProcedure.getCurrentUserStat() != null) {
                // From no reaction (0) or a dislike (2), a tap likes; from a like (1) or a null
                // code, the same tap clears the reaction instead, making the control a toggle.
                if (curProcedure.getCurrentUserStat().getLikeDislike() != null
                        && (curProcedure.getCurrentUserStat().getLikeDislike() == 0
                        || curProcedure.getCurrentUserStat().getLikeDislike() == 2)
                ) {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.likeProcedure(procedureId);
                    }
                } else {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.clearReaction(procedureId);
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.tvLikes)).setOnClickListener(view -> {
            SimpleProcedureData curProcedure =
                    SimpleProcedureDetailActivity.this.procedure;
            if (curProcedure != null && curProcedure.getCurrentUserStat() != null) {
                // Same toggle as the like icon; the count text stays clickable even when
                // updateViews disables the like icon, so tapping it while liked clears the like.
                if (curProcedure.getCurrentUserStat().getLikeDislike() != null
                        && (curProcedure.getCurrentUserStat().getLikeDislike() == 0
                        || curProcedure.getCurrentUserStat().getLikeDislike() == 2)
                ) {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.likeProcedure(procedureId);
                    }
                } else {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.clearReaction(procedureId);
                    }
                }
            }
        });
        ((ImageView) findViewById(R.id.imgDislike)).setOnClickListener(view -> {
            SimpleProcedureData curProcedure =
                    SimpleProcedureDetailActivity.this.procedure;
            if (curProcedure != null && curProcedure.getCurrentUserStat() != null) {
                // Mirror of the like toggle: from no reaction (0) or a like (1) a tap dislikes,
                // otherwise it clears.
                if (curProcedure.getCurrentUserStat().getLikeDislike() != null
                        && (curProcedure.getCurrentUserStat().getLikeDislike() == 0
                        || curProcedure.getCurrentUserStat().getLikeDislike() == 1)
                ) {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.dislikeProcedure(procedureId);
                    }
                } else {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.clearReaction(procedureId);
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.tvDislikes)).setOnClickListener(view -> {
            SimpleProcedureData curProcedure =
                    SimpleProcedureDetailActivity.this.procedure;
            if (curProcedure != null && curProcedure.getCurrentUserStat() != null) {
                // Same toggle as the dislike icon, reachable through the count text even when the
                // icon is disabled.
                if (curProcedure.getCurrentUserStat().getLikeDislike() != null
                        && (curProcedure.getCurrentUserStat().getLikeDislike() == 0
                        || curProcedure.getCurrentUserStat().getLikeDislike() == 1)
                ) {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.dislikeProcedure(procedureId);
                    }
                } else {
                    Number id = curProcedure.getId();
                    if (id != null) {
                        int procedureId = id.intValue();
                        SimpleProcedureDetailActivity.this.clearReaction(procedureId);
                    }
                }
            }
        });
        ((ImageView) findViewById(R.id.imgShare)).setOnClickListener(view -> {
            SimpleProcedureData curProcedure =
                    SimpleProcedureDetailActivity.this.procedure;
            // Only needs a loaded procedure; a null id skips recording the share but the share
            // sheet still opens.
            if (curProcedure != null) {
                Number id = curProcedure.getId();
                if (id != null) {
                    int procedureId = id.intValue();
                    SimpleProcedureDetailActivity.this.recordShare(procedureId);
                }
                // The share is recorded before the sheet opens and whether or not the user
                // completes it.
                SimpleProcedureDetailActivity.this.shareProcedure(curProcedure, "com.whatsapp");
            }
        });
    }


    /**
     * Sends a like and, on success, updates the local counts and reaction code rather than
     * refetching.
     */
    private void likeProcedure(int procedureId) {
        NetworkChecker connectionDetector = new NetworkChecker();
        if (!connectionDetector.isConnected(SimpleProcedureDetailActivity.this)) {
            showSnackbar(
                    getString(R.string.no_internet_connection)
            );
            return;
        }
        this.showProgress();
        getNetworkClient().likeSimpleProcedure(procedureId)
                .enqueue(new Callback<SimpleProcedureResponse>() {
                    @Override
                    public void onResponse(
                            Call<SimpleProcedureResponse> call,
                            Response<SimpleProcedureResponse> response
                    ) {
                        // Counts change only after the server accepts the like, so a failed call
                        // leaves the display as it was.
                        if (response.isSuccessful()) {
                            if (procedure != null) {
                                Integer likesCount = procedure.getLikesCount();
                                procedure.setLikesCount(
                                        likesCount == null ? null : Integer.valueOf(likesCount + 1)
                                );
                                Integer dislikesCount = procedure.getDislikesCount();
                                // The user's dislike, if any, is taken back, and a count of 0
                                // stays 0. For example, likes 5 and dislikes 3 after a dislike
                                // become 6 and 2. A null count stays null.
                                if (procedure.getCurrentUserStat() != null && Integer.valueOf(2).equals(procedure.getCurrentUserStat().getLikeDislike())
                                        && (dislikesCount == null || dislikesCount != 0)) {
                                    procedure.setDislikesCount(
                                            dislikesCount == null ? null : Integer.valueOf(dislikesCount - 1)
                                    );
                                }
                                // With no user stat the likes count still rises but the reaction
                                // code cannot be recorded.
                                if (procedure.getCurrentUserStat() != null) {
                                    procedure.getCurrentUserStat().setLikeDislike(1);
                                }
                                updateViews(procedure);
                            }
                        }
                        // Progress is hidden whether or not the response was successful.
                        hideProgress();
                    }

                    @Override
                    public void onFailure(
                            Call<SimpleProcedureResponse> call,
                            Throwable t
                    ) {
                        // Failures surface the throwable's message; String.valueOf turns a null
                        // message into the text "null" instead of throwing.
                        UiExtensionsKt.showToast(
                                SimpleProcedureDetailActivity.this,
                                String.valueOf(t.getMessage()),
                                Toast.LENGTH_SHORT
                        );
                        hideProgress();
                    }
                });
    }

    /**
     * Counterpart of likeProcedure: adds a dislike and withdraws a previous like.
     */
    private void dislikeProcedure(int procedureId) {
        NetworkChecker connectionDetector = new NetworkChecker();
        if (!connectionDetector.isConnected(SimpleProcedureDetailActivity.this)) {
            showSnackbar(
                    getString(R.string.no_internet_connection)
            );
            return;
        }
        this.showProgress();
        getNetworkClient().dislikeSimpleProcedure(procedureId)
                .enqueue(new Callback<SimpleProcedureResponse>() {
                    @Override
                    public void onResponse(
                            Call<SimpleProcedureResponse> call,
                            Response<SimpleProcedureResponse> response
                    ) {
                        if (response.isSuccessful()) {
                            if (procedure != null) {
                                Integer dislikesCount = procedure.getDislikesCount();
                                procedure.setDislikesCount(
                                        dislikesCount == null ? null : Integer.valueOf(dislikesCount + 1)
                                );
                                Integer likesCount = procedure.getLikesCount();
                                // Only a previous like (1) is taken back, and a likes count of 0
                                // is never pushed below 0. For example likes 4 and dislikes 1
                                // after a like become 3 and 2.
                                if (procedure.getCurrentUserStat() != null && Integer.valueOf(1).equals(procedure.getCurrentUserStat().getLikeDislike())
                                        && (likesCount == null || likesCount != 0)) {
                                    procedure.setLikesCount(
                                            likesCount == null ? null : Integer.valueOf(likesCount - 1)
                                    );
                                }
                                // Recording 2 makes the next dislike tap clear the reaction
                                // instead of disliking again.
                                if (procedure.getCurrentUserStat() != null) {
                                    procedure.getCurrentUserStat().setLikeDislike(2);
                                }
                            }
                            // Redraws counts, colors and enabled states from the updated
                            // procedure.
                            updateViews(procedure);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFailure(
                            Call<SimpleProcedureResponse> call,
                            Throwable t
                    ) {
                        UiExtensionsKt.showToast(
                                SimpleProcedureDetailActivity.this,
                                String.valueOf(t.getMessage()),
                                Toast.LENGTH_SHORT
                        );
                        hideProgress();
                    }
                });
    }

    /**
     * Removes the user's reaction; unlike like and dislike, it neither shows nor hides the
     * progress indicator.
     */
    private void clearReaction(int procedureId) {
        NetworkChecker connectionDetector = new NetworkChecker();
        if (!connectionDetector.isConnected(SimpleProcedureDetailActivity.this)) {
            showSnackbar(
                    getString(R.string.no_internet_connection)
            );
            return;
        }
        // No showProgress is called here, so the callbacks below must not hide it.
        getNetworkClient().removeSimpleProcedureReaction(procedureId)
                .enqueue(new Callback<SimpleProcedureResponse>() {
                    @Override
                    public void onResponse(
                            Call<SimpleProcedureResponse> call,
                            Response<SimpleProcedureResponse> response
                    ) {
                        // On a non-successful response nothing changes locally, so the previous
                        // reaction still shows.
                        if (response.isSuccessful()) {
                            if (procedure != null) {
                                if (procedure.getCurrentUserStat() != null) {
                                    Integer previousReaction =
                                            procedure.getCurrentUserStat().getLikeDislike();
                                    // Only a like (1) or a dislike (2) is undone; any other state stays untouched
                                    if (previousReaction != null && (previousReaction == 1 || previousReaction == 2)) {
                                        // For example a like (1) with 7 likes becomes 6 likes and
                                        // code 0; a dislike (2) with 0 dislikes stays at 0.
                                        if (previousReaction == 1) {
                                            Integer likesCount = procedure.getLikesCount();
                                            if (likesCount == null || likesCount != 0) {
                                                procedure.setLikesCount(
                                                        likesCount == null ? null : Integer.valueOf(likesCount - 1)
                                                );
                                            }
                                        } else {
                                            Integer dislikesCount = procedure.getDislikesCount();
                                            if (dislikesCount == null || dislikesCount != 0) {
                                                procedure.setDislikesCount(
                                                        dislikesCount == null ? null : Integer.valueOf(dislikesCount - 1)
                                                );
                                            }
                                        }
                                        // Resetting to 0 makes the next tap on either control add
                                        // a reaction rather than clear one.
                                        procedure.getCurrentUserStat().setLikeDislike(0);
                                    }
                                }
                                // Redraws even when no reaction was undone.
                                updateViews(procedure);
                            }
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<SimpleProcedureResponse> call,
                            Throwable t
                    ) {
                        UiExtensionsKt.showToast(
                                SimpleProcedureDetailActivity.this,
                                String.valueOf(t.getMessage()),
                                Toast.LENGTH_SHORT
                        );
                    }
                });
    }

    /**
     * Tells the server the procedure was shared; the response carries nothing the screen uses.
     */
    private void recordShare(int procedureId) {
        NetworkChecker connectionDetector = new NetworkChecker();
        if (!connectionDetector.isConnected(SimpleProcedureDetailActivity.this)) {
            showSnackbar(
                    getString(R.string.no_internet_connection)
            );
            return;
        }
        // Runs concurrently with the share sheet that the caller opens right after, so its outcome
        // does not affect sharing.
        getNetworkClient().shareSimpleProcedure(procedureId)
                .enqueue(new Callback<ShareApiResponse>() {
                    @Override
                    public void onResponse(
                            Call<ShareApiResponse> call,
                            Response<ShareApiResponse> response
                    ) {
                        response.isSuccessful();
                    }

                    @Override
                    public void onFailure(Call<ShareApiResponse> call, Throwable t) {
                        UiExtensionsKt.showToast(
                                SimpleProcedureDetailActivity.this,
                                String.valueOf(t.getMessage()),
                                Toast.LENGTH_SHORT
                        );
                    }
                });
    }

    /**
     * Anchors the snackbar to the description WebView, so that view must exist in the layout.
     */
    private void showSnackbar(String msg) {
        Snackbar.make((WebView) findViewById(R.id.webDescription), msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Share text is the same app-wide constant for every procedure.
     */
    public final String getShareText() {
        return AppConstants.getShareText();
    }

    /**
     * Shares the header image with the app-wide share text when the image can be read as a bitmap,
     * otherwise shares the text alone. The image path offers any app through the chooser; the text
     * path restricts the intent to toPackageName.
     */
    public final void shareProcedure(SimpleProcedureData item, String toPackageName) {
        getPackageManager();
        ImageView headerImage = findViewById(R.id.htab_header);
        // May be null, for example while the header image has not loaded, which selects the
        // text-only path below.
        Bitmap bitmap = getBitmapFromImageView(headerImage);
        if (bitmap != null) {

            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The saved bitmap's uri becomes the stream extra that receiving apps read the
                // image from.
                Uri uri = saveBitmapToUri(bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.ayush_app)
                );
                // A wildcard image type lets any app that accepts images appear in the chooser.
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                item.getTitle();
                share.putExtra(Intent.EXTRA_TEXT, getShareText());
                // The chooser lets the user pick the target app on each share.
                Intent chooserIntent = Intent.createChooser(share, "Share with");
                this.startActivity(chooserIntent);
            } catch (Exception ex) {
                // Any exception on the image path, including from saving the bitmap, is logged and
                // reported with a short toast, and the share is abandoned.
                Log.e("Error on sharing", ex + " ");
                Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Text-only fallback used when no header bitmap is available.
            Intent shareIntentWA = new Intent(Intent.ACTION_SEND);
            shareIntentWA.setType("text/plain");
            // With the package set, only that app can handle the intent, so the chooser offers
            // just that target.
            shareIntentWA.setPackage(toPackageName);
            item.getTitle();
            shareIntentWA.putExtra(Intent.EXTRA_TEXT, getShareText());
            Intent chooserIntent = Intent.createChooser(shareIntentWA, "Share with");
            startActivity(chooserIntent);
        }
    }

    /**
     * Fills the title, description, counts and reaction icons from the given procedure; a null
     * procedure leaves the views unchanged.
     */
    private void updateViews(SimpleProcedureData procedure) {
        if (procedure != null) {
            ((TextView) findViewById(R.id.tvTitle)).setText(procedure.getTitle());
            WebView webView = findViewById(R.id.webDescription);
            // A null base URL loads the HTML without a base location; null HTML is loaded as an
            // empty page.
            webView.loadDataWithBaseURL(
                    null,
                    procedure.getDescriptionHtml() != null ? procedure.getDescriptionHtml() : "",
                    "text/html",
                    "utf-8",
                    null
            );
            ((TextView) findViewById(R.id.tvLikes)).setText(
                    procedure.getLikesCount() == null ? "0" : CompactNumberFormatter.format(
                            procedure.getLikesCount()
                    )
            );
            ((TextView) findViewById(R.id.tvDislikes)).setText(
                    procedure.getDislikesCount() == null ? "0" : CompactNumberFormatter.format(
                            procedure.getDislikesCount()
                    )
            );
            // Views, shares, likes and dislikes fall back to "0" when null.
            if (procedure.getViews() != null) {
                ((TextView) findViewById(R.id.tvViews)).setText(
                        CompactNumberFormatter.format(procedure.getViews())
                );
            } else {
                ((TextView) findViewById(R.id.tvViews)).setText("0");
            }
            if (procedure.getShares() != null) {
                ((TextView) findViewById(R.id.tvShares)).setText(
                        CompactNumberFormatter.format(procedure.getShares())
                );
            } else {
                ((TextView) findViewById(R.id.tvShares)).setText("0");
            }
            // With no user stat the reaction icons keep whatever colors and enabled states they
            // already had.
            if (procedure.getCurrentUserStat() != null) {
                SimpleProcedureCurrentUserStat currentUserStat = procedure.getCurrentUserStat();
                // Liked: the like icon turns red and is disabled, and the dislike icon goes
                // neutral and stays enabled through the call after this chain.
                if (currentUserStat.getLikeDislike() != null && currentUserStat
                        .getLikeDislike() == 1
                ) {
                    ((ImageView) findViewById(R.id.imgLike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_color_red
                            )
                    );
                    ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_icon_color
                            )
                    );
                    ((ImageView) findViewById(R.id.imgLike)).setEnabled(false);
                } else if (currentUserStat.getLikeDislike() != null && currentUserStat
                        .getLikeDislike() == 2
                ) {
                    ((ImageView) findViewById(R.id.imgLike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_icon_color
                            )
                    );
                    ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_color_red
                            )
                    );
                    ((ImageView) findViewById(R.id.imgLike)).setEnabled(true);
                    ((ImageView) findViewById(R.id.imgDislike)).setEnabled(false);
                    // Returning here skips the final enable of the dislike icon, so it stays
                    // disabled while disliked; the liked and neutral cases both reach it.
                    return;
                } else {
                    ((ImageView) findViewById(R.id.imgLike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_icon_color
                            )
                    );
                    ((ImageView) findViewById(R.id.imgDislike)).setColorFilter(
                            ContextCompat.getColor(
                                    this,
                                    R.color.Theme3_icon_color
                            )
                    );
                    ((ImageView) findViewById(R.id.imgLike)).setEnabled(true);
                }
                ((ImageView) findViewById(R.id.imgDislike)).setEnabled(true);
            }
        }
    }

    /**
     * Called only with a freshly fetched, non-null procedure; it loads the header image and
     * reveals the content before filling the views.
     */
    private void applyProcedure(SimpleProcedureData procedure) {
        // If the options were never built, the header image is simply not loaded and the rest
        // still shows.
        if (imageOptions != null) {
            Glide.with(SimpleProcedureDetailActivity.this)
                    .load(procedure.getUrl2())
                    .apply(imageOptions)
                    .into((ImageView) findViewById(R.id.htab_header));
        }
        ((CoordinatorLayout) findViewById(R.id.mainContent)).setVisibility(View.VISIBLE);
        // Drawn after the content is made visible, so the first filled state is what appears.
        updateViews(procedure);
    }

}
