/*
 * Loads yoga videos page by page through the view model. It restarts from page 0 whenever the
 * trimmed search text changes and asks for the next page once the list cannot scroll further down.
 * loadPage and the scroll listener share the paging fields: loading stops scrolling from starting
 * overlapping requests, and the callback's last and current pages set where paging stops.
 * getListener, bound through the layout, sends row clicks to like, dislike, share or play, and
 * refreshes the changed row by the index the view model returns. A news ticker shows the first
 * yoga announcement.
 */
package com.prisanex.ayush.views.video_gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.model.Video;

import app.core.MainActivity;
import app.databinding.VideoGalleryBinding;
import app.databinding.VideoItemBinding;
import app.ui3.ViewBinder;
import app.video.YogaVideoViewModel;
import kotlin.Unit;

/**
 * The yoga video gallery: paged, searchable, with like, dislike, share and view count per video.
 */
public final class VideoGalleryMainActivity extends MainActivity {
    private VideoGalleryBinding binding;
    private YogaVideoViewModel viewModel;
    /**
     * The trimmed search text; every page request sends it, so paging continues the current
     * search.
     */
    private String query = "";
    private int currentPage;
    /**
     * Starting at 1 while currentPage is 0 lets the first scroll check pass; each load's callback
     * then replaces both values.
     */
    private int lastPage = 1;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_gallery);
        viewModel = new ViewModelProvider(this).get(YogaVideoViewModel.class);
        binding.setViewModel(viewModel);
        binding.setActivity(this);
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        viewModel.loadAnnouncements("yoga", list -> {
            if (!list.isEmpty()) {
                binding.txtNews.setText(list.get(0).getAnnouncement());
                // The text view must be selected for a marquee-style ticker to scroll.
                binding.txtNews.setSelected(true);
            }
            return Unit.INSTANCE;
        });
        binding.etVideoGallerySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                // Search requests do not check the loading flag, so typing starts a new request
                // even while one is running.
                loadPage(0);
            }
        });
        binding.rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. For example, at the bottom with
                // currentPage 2, lastPage 5 and nothing loading, page 3 is requested.
                if (!loading && currentPage < lastPage && !recyclerView.canScrollVertically(1)) {
                    loadPage(currentPage + 1);
                }
            }
        });
        loadPage(0);
    }

    private void loadPage(int page) {
        // The flag is set before the request and cleared only in the callback, so scroll-driven
        // paging waits for each reply.
        loading = true;
        viewModel.loadYogaGallery(page, query, (last, current) -> {
            loading = false;
            lastPage = last;
            currentPage = current;
            return Unit.INSTANCE;
        });
    }

    private void refreshRow(int index) {
        RecyclerView.Adapter<?> adapter = binding.rvVideo.getAdapter();
        if (adapter != null) {
            // Only the row at that index is rebound, not the whole list.
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Row clicks: like, dislike, share, or (the thumbnail) play the video and count the view.
     */
    public final ViewBinder<Video> getListener() {
        return (view, video) -> {
            // findBinding gives the row's binding from the clicked view, and comparing the view
            // with its fields tells which control was tapped.
            VideoItemBinding row = DataBindingUtil.findBinding(view);
            // The row binding's icon names are swapped: "dislikeIcon" is the icon tinted when the video is
            // liked, beside the likes count ("dislikeCountText"), so it is the like button, and "likeIcon" the dislike.
            if (row != null && view == row.dislikeIcon) {
                viewModel.likeVideo(video, (isLike, index) -> {
                    refreshRow(index);
                    return Unit.INSTANCE;
                });
            } else if (row != null && view == row.likeIcon) {
                viewModel.dislikeVideo(video, (isLike, index) -> {
                    refreshRow(index);
                    return Unit.INSTANCE;
                });
            } else if (row != null && view == row.shareButton) {
                // The share is first reported to the view model, then offered through the system
                // chooser as the title and URL on two lines.
                viewModel.shareVideo(video);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, video.getTitle() + "\n" + video.getUrl());
                startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            } else {
                // Any other tap in the row, such as on the thumbnail, counts a view and then opens
                // the player with the video's YouTube id.
                viewModel.increaseVideoView(video, index -> {
                    refreshRow(index);
                    return Unit.INSTANCE;
                });
                Intent intent = new Intent(this, ActivityYoutubePlayer.class);
                intent.putExtra("video", video.youtubeVideoId());
                startActivity(intent);
            }
        };
    }
}
