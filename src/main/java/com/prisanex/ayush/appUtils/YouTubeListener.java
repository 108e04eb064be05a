/*
 * Implements the player listener interface so the view can report playback events.
 * ActivityYoutubePlayer creates one for its player view and adds it to that view before waiting
 * for the player.
 */
package com.prisanex.ayush.appUtils;

import android.util.Log;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

/**
 * Every callback only logs, except onReady, which also puts into full screen the view given to the constructor.
 */
public final class YouTubeListener implements YouTubePlayerListener {
    final YouTubePlayerView playerView;

    /**
     * Package-private constructor. The view is kept only so that onReady can reach it.
     */
    YouTubeListener(YouTubePlayerView view) {
        this.playerView = view;
    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate playbackRate) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        String str = "";
        Log.d(str, str);
        // Ties the switch to full screen to the player's ready event rather than to the creation
        // of the activity.
        this.playerView.enterFullScreen();
    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality playbackQuality) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }
}
