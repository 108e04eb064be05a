package app.dashboard;

/**
 * Empty subclass of AbstractYouTubePlayerListener. A new instance is made for each playVideo call.
 */
public final class PlayerListenerStub extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    PlayerListenerStub() {
    }
}
