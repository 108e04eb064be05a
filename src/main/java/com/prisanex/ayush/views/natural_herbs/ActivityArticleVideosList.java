/*
 * Lists the videos for one article and plays a tapped video in the YouTube player screen. onCreate
 * reads the article id and title from the launching intent, prepares the RecyclerView, and then
 * either shows a no-connection message or calls loadVideos. loadVideos asks HealthDataViewModel
 * for the article's videos; on each non-empty result it appends the videos to articleVideos and
 * installs a new ArticleVideosAdapter, while a loader-status observer toggles the progress
 * indicator. The adapter reports taps back through onVideoClick.
 */
package com.prisanex.ayush.views.natural_herbs;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NetworkChecker;
import app.core.AppConstants;
import app.core.MainActivity;
import app.databinding.AbstractTeleKavachBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.ArticleVideosAdapter;
import app.ui.HealthDataViewModel;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.natural_disease.ArticleVideosDataResponse;

import java.util.ArrayList;
import java.util.List;

public final class ActivityArticleVideosList extends MainActivity implements ArticleVideosAdapter.OnVideoClickListener {
    /**
     * Accumulates every non-empty result delivered to the loadVideos callback. It is never
     * cleared, so each delivery adds to the rows already shown.
     */
    private List articleVideos = (List)(new ArrayList());
    /**
     * Taken from the "id" intent extra as a string and parsed to an int in loadVideos, so it must
     * hold a decimal integer when videos are loaded.
     */
    private String articleId;
    private ArticleVideosAdapter articleAdapter;
    private AbstractTeleKavachBinding binding;
    private HealthDataViewModel viewModel;

    private final void loadVideos() {
        HealthDataViewModel herbsViewModel = this.viewModel;
        if(herbsViewModel != null) {
            // The Kotlin callback is an anonymous Function1 whose invoke casts its argument to
            // List and forwards it to onVideosLoaded.
            herbsViewModel.fetchArticleVideos(Integer.parseInt(articleId), (Function1)(new Function1() {
                public final void onVideosLoaded(List list) {
                    Intrinsics.checkNotNullParameter(list, "list");
                    // An empty result leaves the list and adapter unchanged. Otherwise a fresh
                    // adapter is built over the whole accumulated list and set on the
                    // RecyclerView; for example, a first delivery of 3 videos shows 3 rows.
                    if (list.size() > 0) {
                        ActivityArticleVideosList.this.articleVideos.addAll(list);
                        ActivityArticleVideosList.this.articleAdapter = new ArticleVideosAdapter(ActivityArticleVideosList.this.articleVideos, ActivityArticleVideosList.this);
                        AbstractTeleKavachBinding videosBinding = ActivityArticleVideosList.this.binding;
                        if(videosBinding !=null) {
                            videosBinding.rvTeleKavachDoctors.setAdapter(ActivityArticleVideosList.this.articleAdapter);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }

                    }

                }

                @Override
                public Unit invoke(Object list) {
                    this.onVideosLoaded((List)list);
                    return Unit.INSTANCE;
                }
            }));
        herbsViewModel = this.viewModel;
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // active and stop when it is destroyed. Loading true shows the progress indicator and
        // false hides it.
        herbsViewModel.getLoaderStatus().observe(this, (LoaderStatus status) -> {
                if (status.getLoading()) {
                    ActivityArticleVideosList.this.showProgress();
                } else {
                    ActivityArticleVideosList.this.hideProgress();
                }

        });
    }else{
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
}

    @Override
    public void onVideoClick(ArticleVideosDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        AppConstants c = AppConstants.INSTANCE;
        String url = AppConstants.extractVideoId(data.getUrl());
        Intent intent = new Intent(this, ActivityYoutubePlayer.class);
        intent.putExtra("video", url);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.article_videos_list);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.article_videos_list)");
        this.binding = (AbstractTeleKavachBinding)contentBinding;
        ViewModelProvider provider = new ViewModelProvider(this);
        ViewModel model = provider.get(HealthDataViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(DiseaseNaturalHerbsViewModel::class.java)");
        this.viewModel = (HealthDataViewModel)model;
        // Without an "id" extra, both the article id and the title stay unset.
        if (this.getIntent().hasExtra("id")) {
            this.articleId = this.getIntent().getStringExtra("id");
            this.setTitle((CharSequence)this.getIntent().getStringExtra("title"));
        }

        AbstractTeleKavachBinding videosBinding = this.binding;
        if(videosBinding != null){
        final RecyclerView recyclerView = videosBinding.rvTeleKavachDoctors;
        // Orientation 1 is vertical, with no reversed layout. Nested scrolling is turned off, and
        // fixed size is not assumed because the row count grows with each load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        NetworkChecker networkChecker = new NetworkChecker();
        Boolean connected = networkChecker.isConnected(this);
        Intrinsics.checkNotNull(connected);

        // When offline, the no-connection message is shown against the list view and no fetch is
        // attempted; videos are requested only when the check reports a connection.
        if (!connected.booleanValue()) {
            networkChecker = new NetworkChecker();
            String message = this.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
            videosBinding = this.binding;
            if(videosBinding != null) {
                RecyclerView messageView = videosBinding.rvTeleKavachDoctors;
                Intrinsics.checkNotNullExpressionValue(messageView, "binding.rvTeleKavachDoctors");
                networkChecker.showMessage(message, messageView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

        } else {
            this.loadVideos();
        }
    }else{
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    }
}
