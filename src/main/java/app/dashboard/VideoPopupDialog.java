/*
 * Dialog that, once created, asks ApiService for "video" flyers and cues a video id taken from
 * them in an embedded YouTube player without on-screen controls. onCreate must run first: it
 * installs the network client and player view, which loadFlyers and playVideo read through getters
 * that throw while those fields are unset. The response callback stores the flyer list in
 * LiveData, takes an id from it and either cues that id or dismisses the dialog. A static flag,
 * read through Companion.isPlaying, turns true once a video is cued, and release() frees the
 * player view.
 */
package app.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.lifecycle.MutableLiveData;

import app.core.ApiClient;
import app.core.ApiService;
import app.core.AppConstants;
import com.prisanex.ayush.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.prisanex.ayush.network.response.FlyerResponse;
import com.prisanex.ayush.network.response.FlyerResponseData;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Iterator;
import java.util.List;

public final class VideoPopupDialog extends Dialog {
    /**
     * Static, so every dialog instance in the process shares it; in this class only the
     * player-ready callback writes to it.
     */
    private static boolean sPlaying;

    /**
     * Public, but read through getNetworkClient, which throws until onCreate or setNetworkClient
     * assigns it.
     */
    public ApiService networkClient;

    private final Context context;
    /**
     * Holds an extracted video id rather than a full URL; it stays null until a flyer response
     * sets it.
     */
    private String videoUrl;
    private View contentView;
    private java.util.EventListener listener;
    public YouTubePlayerView youTubePlayerView;
    private final MutableLiveData<List<FlyerResponseData>> flyers;
    private final Activity activity;
    public static final Companion Companion = new Companion(null);

    public VideoPopupDialog(Context context, Activity activity) {
        super(context, R.style.AppTheme_NoActionBar);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = context;
        this.activity = activity;
        this.flyers = new MutableLiveData<>();
    }

    public final ApiService getNetworkClient() {
        ApiService iNetworkClient = this.networkClient;
        if (iNetworkClient != null) {
            return iNetworkClient;
        }
        // Kotlin lateinit convention: this throws UninitializedPropertyAccessException, so the
        // return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("networkClient");
        return null;
    }

    public final MutableLiveData<List<FlyerResponseData>> getFlyers() {
        return this.flyers;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    private final void loadFlyers() {
        getNetworkClient().getFlyers("video").enqueue(new Callback<FlyerResponse>() {
            @Override
            public void onFailure(Call<FlyerResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onResponse(Call<FlyerResponse> call, Response<FlyerResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                VideoPopupDialog videoPopupDialog = VideoPopupDialog.this;
                // Unsuccessful HTTP responses are ignored as well and leave the dialog open.
                if (response.isSuccessful()) {
                    Unit unit = null;
                    videoPopupDialog.getFlyers().setValue(response.body() != null ? response.body().getData() : null);
                    videoPopupDialog.getFlyers();
                    // The list read back may be null. A missing body or data list closes the
                    // dialog.
                    List flyers = (List) videoPopupDialog.getFlyers().getValue();
                    if (flyers == null) {
                        videoPopupDialog.dismiss();
                        return;
                    }
                    Iterator it = flyers.iterator();
                    // Each flyer overwrites videoUrl, so the last one wins: flyers [A, B] leave
                    // B's id. An empty list leaves videoUrl as it was, which is null on a first
                    // load, and the dialog is then dismissed below.
                    while (it.hasNext()) {
                        videoPopupDialog.setVideoUrl(AppConstants.extractVideoId(((FlyerResponseData) it.next()).getUrl()));
                    }
                    videoPopupDialog.initAdListener();
                    // unit records whether playback was set up; it stays null, and so triggers
                    // dismiss, when no id was found.
                    if (videoPopupDialog.getVideoUrl() != null) {
                        videoPopupDialog.playVideo("");
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        videoPopupDialog.dismiss();
                    }
                }
            }
        });
    }

    private final void playVideo(final String str) {
        PlayerListenerStub playerListener = new PlayerListenerStub();
        // controls(0) hides the player's on-screen controls.
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions build = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder()
                .controls(0)
                .build();

        // initialize must come before getYouTubePlayerWhenReady, whose callback runs only once the
        // player is ready.
        getYouTubePlayerView().initialize(playerListener, build);
        getYouTubePlayerView().getYouTubePlayerWhenReady(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                String videoId = VideoPopupDialog.this.getVideoUrl();
                Intrinsics.checkNotNull(videoId);
                // cueVideo loads the video at 0 seconds without starting it, yet the static flag
                // is still set to true.
                youTubePlayer.cueVideo(videoId, 0f);
                Companion.setPlaying(true);
            }
        });
    }

    private static final void onCreate$lambda$0(VideoPopupDialog videoPopupDialog, View view) {
        Intrinsics.checkNotNullParameter(videoPopupDialog, "this$0");
        videoPopupDialog.dismiss();
    }

    private final void initAdListener() {
        // Replaces any earlier listener each time flyers load.
        this.listener = new NoOpAdListener();
    }

    public final void release() {
        // Frees the player; it throws if onCreate never set the player view.
        getYouTubePlayerView().release();
    }

    public final void setNetworkClient(ApiService iNetworkClient) {
        Intrinsics.checkNotNullParameter(iNetworkClient, "<set-?>");
        this.networkClient = iNetworkClient;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // With a transparent window background, only the dialog_popup layout is drawn, without
            // the default dialog background.
            window.setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(this.context, android.R.color.transparent)));
        }
        ApiService iNetworkClient = ApiClient.getInstance().getNetworkClient();
        Intrinsics.checkNotNullExpressionValue(iNetworkClient, "getInstance().networkClient");
        // Assigned before loadFlyers, whose first step reads it.
        setNetworkClient(iNetworkClient);
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_popup, null, false);
        View view = this.contentView;
        Intrinsics.checkNotNull(view);
        setContentView(view);
        ((ImageButton) findViewById(R.id.closeButton))
                .setOnClickListener(view2 -> onCreate$lambda$0(this, view2));
        View findViewById = findViewById(R.id.ytPlayer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ytPlayer)");
        // Must be set before loadFlyers, because the response callback calls playVideo, which
        // reads this field.
        setYouTubePlayerView((YouTubePlayerView) findViewById);
        loadFlyers();
    }

    public final void setVideoUrl(String str) {
        this.videoUrl = str;
    }

    public final void setYouTubePlayerView(YouTubePlayerView youTubePlayerView) {
        Intrinsics.checkNotNullParameter(youTubePlayerView, "<set-?>");
        this.youTubePlayerView = youTubePlayerView;
    }

    public final YouTubePlayerView getYouTubePlayerView() {
        YouTubePlayerView playerView = this.youTubePlayerView;
        if (playerView != null) {
            return playerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("youTubePlayerView");
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static, unlike setPlaying, so callers can read it as
         * VideoPopupDialog.Companion.isPlaying() without an instance.
         */
        public static boolean isPlaying() {
            return sPlaying;
        }

        public final void setPlaying(boolean z) {
            sPlaying = z;
        }
    }
}
