/*
 * Shows a gallery screen whose content depends on the "type" extra that createIntent puts in.
 * onCreate binds the view model and the activity to the layout, sets the title and starts two
 * loads. The first is the announcements, whose first entry fills the news line; the second is the
 * gallery itself. getViewBinder supplies the handler for row clicks.
 */
package com.prisanex.ayush.views.live_yoga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.model.Video;

import app.aldarix.YogaVideoViewModel;
import app.core.MainActivity;
import app.databinding.LiveYogaGalleryBinding;
import app.databinding.VideoItemBinding2;
import app.ui3.ViewBinder;
import kotlin.Unit;

/**
 * The "yoga" or "samvaad" gallery of past live sessions, with the announcements of that type.
 */
public final class LiveYogaGalleryActivity extends MainActivity {
    public static final Companion companion = new Companion();
    private LiveYogaGalleryBinding binding;
    private YogaVideoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_yoga_gallery);
        viewModel = new ViewModelProvider(this).get(YogaVideoViewModel.class);
        binding.setViewModel(viewModel);
        binding.setActivity(this);
        // Only the exact value "samvaad" picks the samvaad title; any other value, including a
        // missing extra, gives the live yoga title.
        binding.titleText.setText("samvaad".equals(type) ? R.string.samvaad_gallery : R.string.live_yoga_gallery);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        viewModel.loadAnnouncements(type, list -> {
            // An empty list leaves the news text as it was.
            if (!list.isEmpty()) {
                binding.newsText.setText(list.get(0).getAnnouncement());
                binding.newsText.setSelected(true);
            }
            return Unit.INSTANCE;
        });
        // The completion callback ignores both values it receives.
        viewModel.loadYogaGallery(0, "", type, (last, current) -> Unit.INSTANCE);
    }

    /**
     * Row clicks: the thumbnail plays the session, the other target shares it.
     */
    public final ViewBinder<Video> getViewBinder() {
        return (view, video) -> {
            // findBinding finds the row's binding from any view inside it, which lets a tap on the
            // thumbnail container be told apart from other targets. A view with no binding goes to
            // the share branch.
            VideoItemBinding2 row = DataBindingUtil.findBinding(view);
            if (row != null && view == row.thumbnailContainer) {
                Intent intent = new Intent(this, ActivityYoutubePlayer.class);
                intent.putExtra("video", video.youtubeVideoId());
                startActivity(intent);
            } else {
                viewModel.shareVideo(video);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, video.getTitle() + "\n" + video.getUrl());
                startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            }
        };
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, String type) {
            return new Intent(context, LiveYogaGalleryActivity.class).putExtra("type", type);
        }
    }
}
