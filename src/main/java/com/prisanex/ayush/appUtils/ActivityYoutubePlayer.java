package com.prisanex.ayush.appUtils;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import c9.f_2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.prisanex.ayush.R;

import app.render.b_2;

import app.kotlin.i_2;

public final class ActivityYoutubePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_yt_player);
        View view = findViewById(R.id.youtube_player_view);
        YouTubePlayerView playerView = (YouTubePlayerView) view;
        g().a(playerView);
        YouTubeListener youTubeListener = new YouTubeListener(playerView);
        playerView.k(youTubeListener);
        playerView.j(new b_2() {
            @Override
            public void a(f_2 youTubePlayer) {
                // The id is read from the "video" intent extra when this callback runs, so the
                // launching intent must carry it. getStringExtra returns null if the extra is
                // absent.
                String stringExtra = ActivityYoutubePlayer.this.getIntent().getStringExtra("video");
                i_2.c(stringExtra);
                youTubePlayer.d(stringExtra, 0.0f);
            }
        });
    }
}
