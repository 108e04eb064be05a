/*
 * Shows one YouTube video in a player view that follows this activity's lifecycle. The video id
 * comes from the launching intent's "video" extra. onCreate inflates the layout, registers the
 * view as a lifecycle observer and attaches a YouTubeListener that turns on full screen once the
 * player is ready. It then waits for the player and cues the video at 0 seconds, which loads it
 * without starting playback.
 */
package com.prisanex.ayush.appUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.prisanex.ayush.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityYoutubePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_yt_player);
        View view = findViewById(R.id.youtube_player_view);
        YouTubePlayerView playerView = (YouTubePlayerView) view;
        // Registering the view as an observer lets it receive this activity's lifecycle events
        // without forwarding each one by hand.
        getLifecycle().addObserver(playerView);
        YouTubeListener youTubeListener = new YouTubeListener(playerView);
        playerView.addYouTubePlayerListener(youTubeListener);
        playerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                String stringExtra = ActivityYoutubePlayer.this.getIntent().getStringExtra("video");
                // A missing "video" extra throws a NullPointerException here rather than passing
                // null to cueVideo.
                Intrinsics.checkNotNull(stringExtra);
                youTubePlayer.cueVideo(stringExtra, 0.0f);
            }
        });
    }
}
