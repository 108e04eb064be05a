/*
 * Builds the rules dialog in onCreate, which runs when the dialog is first shown. Glide loads the
 * rules image, and a tap on the video opens ActivityYoutubePlayer with the extracted id. The
 * accept button dismisses the dialog, then passes it to onAccepted; the close button only
 * dismisses it.
 */
package app.disclaimer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;

import app.core.AppConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rules of a challenge (an image and a video); accepting hands the dialog to onAccepted.
 */
public final class VideoOptionsDialog extends Dialog {
    private final String rulesImage;
    private final String rulesVideo;
    private final Function1<? super Dialog, Unit> onAccepted;

    public VideoOptionsDialog(Context context, String rulesImage, String rulesVideo, Function1<? super Dialog, Unit> onAccepted) {
        super(context);
        this.rulesImage = rulesImage;
        this.rulesVideo = rulesVideo;
        this.onAccepted = onAccepted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_rules);
        Glide.with(getContext()).load(rulesImage).into((ImageView) findViewById(R.id.rulesImage));
        findViewById(R.id.rulesVideo).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ActivityYoutubePlayer.class);
            // A null rulesVideo becomes the text "null", which matches no link pattern, so the
            // "video" extra is null.
            intent.putExtra("video", AppConstants.extractVideoId(String.valueOf(rulesVideo)));
            getContext().startActivity(intent);
        });
        findViewById(R.id.acceptButton).setOnClickListener(v -> {
            // The dialog is already dismissed when onAccepted gets it.
            dismiss();
            onAccepted.invoke(this);
        });
        findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
    }
}
