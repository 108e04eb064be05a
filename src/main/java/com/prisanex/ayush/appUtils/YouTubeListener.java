package com.prisanex.ayush.appUtils;

import android.util.Log;

import c9.a_2;
import c9.b_2;
import c9.c_2;
import c9.f_2;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.render.d_2;

/**
 * Every callback only logs, except d, which also calls i on the view given to the constructor.
 */
public final class YouTubeListener implements d_2 {
    final YouTubePlayerView playerView;

    /**
     * Package-private constructor. The view is kept only so that d can reach it.
     */
    YouTubeListener(YouTubePlayerView view) {
        this.playerView = view;
    }

    @Override
    public void a(f_2 youTubePlayer, b_2 playbackRate) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void b(f_2 youTubePlayer) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void c(f_2 youTubePlayer, c_2 error) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void d(f_2 youTubePlayer) {
        String str = "";
        Log.d(str, str);
        // This is the one callback that acts on the view. The player argument goes unused.
        this.playerView.i();
    }

    @Override
    public void e(f_2 youTubePlayer, a_2 playbackQuality) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void f(f_2 youTubePlayer, String videoId) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void g(f_2 youTubePlayer, c9.d_2 state) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void h(f_2 youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void i(f_2 youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }

    @Override
    public void j(f_2 youTubePlayer, float value) {
        String str = "";
        Log.d(str, str);
    }
}
