/*
 * Displays one article, fetched by the id passed in the launching intent, and lets the user like,
 * unlike or share it. onCreate hides the main content and wires the toolbar, like and share views,
 * and onResume starts the details request. A successful reply is cached in descriptionResponse,
 * and refreshContent then loads the header image, reveals the content and hands off to
 * populateViews. The like, unlike and share handlers all read that cached response. Like and
 * unlike edit its count and user stat in place and redraw from it instead of fetching again, until
 * the next resume replaces it.
 */
package com.prisanex.ayush.views.natural_herbs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.network.response.natural_disease.CurrentUserStatKavachArticleResponse;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDataDetailResponse;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDescriptionResponse;
import com.prisanex.ayush.network.response.natural_disease.MediaRecentArticlesImages;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.AppConstants;
import app.core.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.NetworkChecker;

import com.bumptech.glide.request.RequestOptions;

import app.ui2.UiExtensionsKt;



/**
 * The like handler assumes a details fetch has already stored descriptionResponse; the share
 * handler does nothing until one exists.
 */
public final class ActivityKavachArticleDetails extends MainActivity {

    /**
     * Built in onCreate and applied to the header image: center crop, the launcher icon while
     * loading, and the themed background when the URL is null (for example when the article has no
     * media).
     */
    private RequestOptions requestOptions;

    /**
     * Last successful details reply. Like and unlike change its likes count and like_dislike flag
     * directly so the redraw shows the new state; every onResume overwrites it with fresh server
     * data.
     */
    private DiseaseDescriptionResponse descriptionResponse;
    /**
     * Read from the "articleId" intent extra, defaulting to 0 when absent. It is used for the
     * details fetch, the share record and the videos-list intent.
     */
    private int articleId;
    /**
     * Filled in populateViews from the description block, only when the article has a description.
     */
    private int kavachArticleId;

    public final int getArticleId() {
        return articleId;
    }

    /**
     * The same text is sent as EXTRA_TEXT in both the image and the plain-text share paths.
     */
    public final String getShareText() {
        return AppConstants.getShareText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kitchen_article_details);
        UiExtensionsKt.applyTitleTypeface((Toolbar) findViewById(R.id.toolbarDescription));
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mainContent);
        // Stays hidden until refreshContent runs after a successful reply, so a failed or offline
        // fetch leaves the content invisible.
        coordinatorLayout.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarDescription);
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(this, view));

        articleId = getIntent().getIntExtra("articleId", 0);

        requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).fallback(R.drawable.theme3_bg_list);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the videos list or the share chooser reloads the
        // article and discards local like edits in favour of server values.
        fetchDetails(articleId);
    }

    /**
     * Checks connectivity first; when offline it shows a snackbar and returns before any progress
     * is shown. Otherwise it requests the details with "currentUserStat" and the current language
     * name, and on reply hides progress whatever the outcome.
     */
    private final void fetchDetails(int articleId) {
        Boolean bool = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(bool);
        if (!bool) {
            String string = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            showSnackbar(string);
            return;
        }
        this.showProgress();
        getNetworkClient().getKavachArticleDetails(articleId, "currentUserStat", getLanguageName()).enqueue(new Callback<DiseaseDescriptionResponse>() {
            @Override
            public void onResponse(Call<DiseaseDescriptionResponse> call, Response<DiseaseDescriptionResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // A non-2xx reply or an empty body leaves the previous cache and screen untouched,
                // and only the progress is hidden.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body() != null) {
                        // Stored before refreshing so that the handlers wired during refresh read
                        // the new data.
                        ActivityKavachArticleDetails.this.descriptionResponse = response.body();
                        refreshContent(response.body());
                    }
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<DiseaseDescriptionResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ActivityKavachArticleDetails activityKavachArticleDetails = ActivityKavachArticleDetails.this;
                String string = activityKavachArticleDetails.getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.service_not_available)");
                // Network or parse failures show the generic service-unavailable text, not the
                // throwable's message.
                showMessage(activityKavachArticleDetails, string);
                hideProgress();
            }
        });
    }

    /**
     * The extra icon and label are hidden because this screen only uses the like and share
     * actions.
     */
    private final void initViews() {

        ((ImageView) findViewById(R.id.likeIcon)).setOnClickListener(view -> onLikeClicked(this, view));
        ((ImageView) findViewById(R.id.extraIcon)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.extraLabel)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.shareIcon)).setOnClickListener(view -> onShareClicked(this, view));
    }

    /**
     * Picks the call from the cached like_dislike flag: 0 leads to likeArticle, and any other
     * value, such as 1, leads to unlikeArticle. When the user stat is null, the tap does nothing.
     */
    private static final void onLikeClicked(ActivityKavachArticleDetails activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(activity.descriptionResponse);
        if (activity.descriptionResponse.getData().getCurrent_user_stat() != null) {
            DiseaseDescriptionResponse response = activity.descriptionResponse;
            DiseaseDataDetailResponse data = response.getData();
            Intrinsics.checkNotNull(data);
            CurrentUserStatKavachArticleResponse currentUserStatKavachArticleResponse = data.getCurrent_user_stat();
            Intrinsics.checkNotNull(currentUserStatKavachArticleResponse);
            int i = currentUserStatKavachArticleResponse.getLike_dislike();
            // The id sent comes from the response data, not from the intent's articleId.
            int dataID = response.getData().getId();
            if (i == 0) {
                activity.likeArticle(dataID);
            } else {
                activity.unlikeArticle(dataID);
            }
        }
    }

    /**
     * Only acts once a response is cached. It records the share on the server and then opens the
     * share intent at once, without waiting for that record call.
     */
    private static final void onShareClicked(ActivityKavachArticleDetails activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.descriptionResponse != null) {
            activity.recordShare(activity.getArticleId());
            DiseaseDescriptionResponse response = activity.descriptionResponse;
            Intrinsics.checkNotNull(response);
            // The package is only applied in the plain-text branch of shareArticle; the image
            // branch offers every matching app.
            activity.shareArticle(response, "com.whatsapp");
        }
    }

    private static final void onNavigationClicked(ActivityKavachArticleDetails activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The toolbar's navigation arrow behaves like the system back action.
        activity.onBackPressed();
    }

    /**
     * Same offline check as the fetch. A successful reply sets the cached flag to liked and raises
     * the cached count by one, then redraws; the reply body itself is ignored.
     */
    private final void likeArticle(int articleId) {
        Boolean bool = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(bool);
        if (!bool) {
            String string = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            showSnackbar(string);
            return;
        }
        this.showProgress();
        getNetworkClient().likeKavachArticle(articleId).enqueue(new Callback<DiseaseDescriptionResponse>() {
            @Override
            public void onResponse(Call<DiseaseDescriptionResponse> call, Response<DiseaseDescriptionResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                if (response != null && response.isSuccessful()) {
                    DiseaseDescriptionResponse description = ActivityKavachArticleDetails.this.descriptionResponse;
                    Intrinsics.checkNotNull(description);
                    DiseaseDataDetailResponse articleDetails = description.getData();
                    Intrinsics.checkNotNull(articleDetails);
                    CurrentUserStatKavachArticleResponse stat = articleDetails.getCurrent_user_stat();
                    Intrinsics.checkNotNull(stat);
                    // Setting the flag to 1 makes the next tap on the like icon go to
                    // unlikeArticle.
                    stat.setLike_dislike(1);
                    DiseaseDescriptionResponse description2 = ActivityKavachArticleDetails.this.descriptionResponse;
                    Intrinsics.checkNotNull(description2);
                    if (description2.getData() != null) {
                        DiseaseDescriptionResponse description3 = ActivityKavachArticleDetails.this.descriptionResponse;
                        Intrinsics.checkNotNull(description3);
                        DiseaseDataDetailResponse articleDetails2 = description3.getData();
                        Intrinsics.checkNotNull(articleDetails2);
                        DiseaseDescriptionResponse description4 = ActivityKavachArticleDetails.this.descriptionResponse;
                        Intrinsics.checkNotNull(description4);
                        DiseaseDataDetailResponse articleDetails3 = description4.getData();
                        Intrinsics.checkNotNull(articleDetails3);
                        // Example: a cached count of 12 becomes 13, and populateViews shows "13"
                        // with the icon tinted red.
                        articleDetails2.setLikes_count(articleDetails3.getLikes_count() + 1);
                        ActivityKavachArticleDetails.this.populateViews(descriptionResponse);
                    }
                    // Progress is hidden on both the success and the unsuccessful branches, so
                    // each like request ends its own indicator.
                    hideProgress();
                } else {
                    // An unsuccessful reply also ends the progress shown for the like.
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Call<DiseaseDescriptionResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                hideProgress();
                // String.valueOf turns a null message into the text "null" instead of throwing.
                UiExtensionsKt.showToast(ActivityKavachArticleDetails.this, String.valueOf(t.getMessage()), 0);
            }
        });
    }

    /**
     * Undoes a like with the same offline check. This request does not show or hide the progress
     * indicator, so a failure only shows a toast.
     */
    private final void unlikeArticle(int articleId) {
        Boolean bool = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(bool);
        if (!bool) {
            String string = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            showSnackbar(string);
            return;
        }
        getNetworkClient().unlikeKavachArticle(articleId).enqueue(new Callback<DiseaseDescriptionResponse>() {
            @Override
            public void onResponse(Call<DiseaseDescriptionResponse> call, Response<DiseaseDescriptionResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                if (response != null && response.isSuccessful()) {
                    DiseaseDescriptionResponse mResponse = ActivityKavachArticleDetails.this.descriptionResponse;
                    Intrinsics.checkNotNull(mResponse);
                    if (mResponse.getData().getCurrent_user_stat() != null) {
                        DiseaseDescriptionResponse mResponsed = ActivityKavachArticleDetails.this.descriptionResponse;
                        Intrinsics.checkNotNull(mResponsed);
                        CurrentUserStatKavachArticleResponse currentUserStatKavachArticleResponse = mResponsed.getData().getCurrent_user_stat();
                        Intrinsics.checkNotNull(currentUserStatKavachArticleResponse);
                        // Only a cached state of liked (1) is changed. When the flag is already 0,
                        // nothing is edited, but the screen is still redrawn.
                        if (currentUserStatKavachArticleResponse.getLike_dislike() == 1) {
                            DiseaseDescriptionResponse mResponsedm = ActivityKavachArticleDetails.this.descriptionResponse;
                            Intrinsics.checkNotNull(mResponsedm);
                            // The count never goes below zero: 5 becomes 4, while 0 stays 0.
                            if (mResponsedm.getData().getLikes_count() != 0) {
                                DiseaseDescriptionResponse mResponsedmh = ActivityKavachArticleDetails.this.descriptionResponse;
                                Intrinsics.checkNotNull(mResponsedmh);
                                DiseaseDescriptionResponse mResponsedhh = ActivityKavachArticleDetails.this.descriptionResponse;
                                Intrinsics.checkNotNull(mResponsedhh);
                                DiseaseDataDetailResponse odsr = mResponsedhh.getData();
                                mResponsedmh.getData().setLikes_count(odsr.getLikes_count() - 1);
                            }
                            DiseaseDescriptionResponse mResponsed1 = ActivityKavachArticleDetails.this.descriptionResponse;
                            Intrinsics.checkNotNull(mResponsed1);
                            DiseaseDataDetailResponse articleDetails2 = mResponsed1.getData();
                            Intrinsics.checkNotNull(articleDetails2);
                            CurrentUserStatKavachArticleResponse stat = articleDetails2.getCurrent_user_stat();
                            Intrinsics.checkNotNull(stat);
                            stat.setLike_dislike(0);
                        }
                    }
                    // Redraws from the cache even when the user stat was missing. An unsuccessful
                    // reply skips this, leaving the screen as it was.
                    populateViews(descriptionResponse);
                }
            }

            @Override
            public void onFailure(Call<DiseaseDescriptionResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                UiExtensionsKt.showToast(ActivityKavachArticleDetails.this, String.valueOf(t.getMessage()), 0);
            }
        });
    }

    /**
     * Tells the server the article was shared. The reply only hides the progress, and a failure
     * shows the throwable's message in a snackbar.
     */
    private final void recordShare(int articleId) {
        this.showProgress();
        getNetworkClient().shareKavachArticle(articleId).enqueue(new Callback<ShareApiResponse>() {
            @Override
            public void onResponse(Call<ShareApiResponse> call, Response<ShareApiResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                ActivityKavachArticleDetails.this.hideProgress();
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<ShareApiResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ActivityKavachArticleDetails.this.hideProgress();
                showMessage(ActivityKavachArticleDetails.this, String.valueOf(t.getMessage()));
            }
        });
    }

    private final void showSnackbar(String message) {
        // Anchored on the title view, from which Snackbar looks up a suitable parent layout to
        // show in.
        Snackbar.make((TextView) findViewById(R.id.titleText), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Does nothing for a null response. Otherwise it fills the title, the description HTML, the
     * like and view counts and the like-icon tint from the response. It is called after each fetch
     * and after each like or unlike.
     */
    private final void populateViews(DiseaseDescriptionResponse response) {


        if (response != null) {
            TextView textView = (TextView) findViewById(R.id.titleText);
            DiseaseDataDetailResponse data = response.getData();
            Intrinsics.checkNotNull(data);
            textView.setText(data.getTitle());
            if (response.getData().getDescription() != null) {
                DiseaseDataDetailResponse dataD = response.getData();
                // Only reached when the description is non-null, because of the enclosing check.
                kavachArticleId = (dataD == null ? null : dataD.getDescription()).getKavach_article_id();
                WebView webView = (WebView) findViewById(R.id.descriptionWebView);
                // The HTML is loaded as UTF-8 text/html with no base URL, so only absolute links
                // and resources in it can resolve.
                webView.loadDataWithBaseURL(null, response.getData().getDescription().getDescription(), "text/html", "utf-8", null);
            }
            TextView textView2 = (TextView) findViewById(R.id.likesCountText);
            String valueOf = String.valueOf(response.getData().getLikes_count());
            // Counts are shown as plain decimal strings, for example 13 becomes "13".
            textView2.setText(valueOf);

            ((TextView) findViewById(R.id.extraLabel)).setVisibility(View.GONE);

            TextView textView4 = (TextView) findViewById(R.id.viewsCountText);

            String odm = String.valueOf(response.getData().getViews());
            textView4.setText(odm);

            CurrentUserStatKavachArticleResponse stat = response.getData().getCurrent_user_stat();
            // A missing stat is treated as not liked, so the icon gets the default color.
            if (stat != null && stat.getLike_dislike() == 1) {
                ImageView imageView = (ImageView) findViewById(R.id.likeIcon);
                int colr = ContextCompat.getColor(this, R.color.Theme3_color_red);
                imageView.setColorFilter(colr);
            } else {
                ImageView imageView = (ImageView) findViewById(R.id.likeIcon);
                int clr = ContextCompat.getColor(this, R.color.Theme3_icon_color);
                imageView.setColorFilter(clr);
            }


        }
    }

    /**
     * Uses the first media item's URL as the header image; a null or empty media list leaves the
     * URL null, and Glide then shows the fallback drawable. It then reveals the content, fills the
     * views, and sets the videos link to open the list with this response's title, replacing the
     * listener on each refresh.
     */
    private final void refreshContent(DiseaseDescriptionResponse response) {
        String image = null;
        DiseaseDataDetailResponse data = response == null ? null : response.getData();
        if ((data == null ? null : data.getMedias()) != null) {
            DiseaseDataDetailResponse data1  = (response == null ? null: response.getData());
            List<MediaRecentArticlesImages> mediaResponses = data1 == null ? null : data1.getMedias();
            // Example: with three media items, the header shows the URL of item 0.
            if (mediaResponses.size() > 0) {
                DiseaseDataDetailResponse data2  =  ( response == null ? null : response.getData());
                List<MediaRecentArticlesImages> mediaData = data2 == null ? null : data2.getMedias();
                image = (mediaData.get(0)).getUrl();
            }
        }
        // The image load is skipped if requestOptions has not been built; onCreate always builds
        // it before any fetch.
        if (requestOptions != null) {
            RequestOptions requestOptions2 = requestOptions;
            Glide.with(this).load(image).apply(requestOptions2).into((ImageView) findViewById(R.id.htab_header));
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mainContent);
        coordinatorLayout.setVisibility(View.VISIBLE);
        populateViews(response);
        ((TextView) findViewById(R.id.videosLink)).setOnClickListener(view -> openVideosList(this, response, view));
    }

    /**
     * Opens the videos list with the intent's article id sent as a string extra "id", and with the
     * article title as "title", or null when the response or its data is missing.
     */
    private static final void openVideosList(ActivityKavachArticleDetails activity, DiseaseDescriptionResponse response, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, ActivityArticleVideosList.class);
        intent.putExtra("id", String.valueOf(activity.getArticleId()));
        String title = null;
        if (response != null) {
            DiseaseDataDetailResponse data = response.getData();
            if (data != null) {
                title = data.getTitle();
            }
        }
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Shares the bitmap currently shown in the header when one can be read. It saves the bitmap to
     * a URI and sends an image intent with the app name as subject and the share text. When no
     * bitmap can be read, it falls back to a plain-text intent restricted to toPackageName.
     */
    public final void shareArticle(DiseaseDescriptionResponse item, String toPackageName) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(toPackageName, "toPackageName");
        ImageView imageView = (ImageView) findViewById(R.id.htab_header);
        Intrinsics.checkNotNullExpressionValue(imageView, "htab_header");
        Bitmap image = getBitmapFromImageView(imageView);
        if (image != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The URI from saveBitmapToUri is what the receiving app reads as the shared
                // image.
                Uri uri = saveBitmapToUri(image);
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.putExtra("android.intent.extra.STREAM", uri);
                String title = item.getData().getTitle();
                share.putExtra("android.intent.extra.SUBJECT", getString(R.string.ayush_app));
                share.putExtra("android.intent.extra.TEXT", getShareText());
                startActivity(Intent.createChooser(share, "Share with"));
            } catch (Exception e) {
                // Any exception on the image path, whether from saving the bitmap or starting the
                // chooser, ends in this toast.
                Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent share2 = new Intent("android.intent.action.SEND");
            share2.setType("text/plain");
            // Restricting the package limits the plain-text share to that one app instead of every
            // text handler.
            share2.setPackage(toPackageName);
            String title2 = item.getData().getTitle();
            share2.putExtra("android.intent.extra.TEXT", getShareText());
            // The chooser is shown even though only one package can match.
            startActivity(Intent.createChooser(share2, "Share with"));
        }
    }

    /**
     * Static helper that the anonymous callbacks use to send text to this activity's snackbar.
     */
    public static final void showMessage(ActivityKavachArticleDetails activity, String message) {
        activity.showSnackbar(message);
    }

}
