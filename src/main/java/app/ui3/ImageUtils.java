/*
 * Static helpers for list items: load an image into an ImageView with Glide, build a YouTube
 * thumbnail URL, and start a countdown to a quiz start. When a countdown ends it hands the view
 * and item to a caller-supplied ViewBinder so the row can be bound again.
 */
package app.ui3;

import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

    /**
     * One shared RequestOptions with no settings applied, used as the default for every loadImage
     * call.
     */
    static com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

    public static void loadImage(ImageView imageView, String drawable) {
        Glide.with(imageView.getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(drawable)
                .into(imageView);
    }

    /**
     * Skipped when others equals 1 or the user has already attempted; both are null-checked before
     * unboxing. The duration is start time minus server time, for example 10:00:00 minus 09:58:30
     * = 90,000 ms. A ParseException only prints a stack trace, and no countdown starts.
     */
    public static void startCountdown(CountdownView countdownView, YogaQuizParticipation item, ViewBinder viewBinder) {
        SimpleDateFormat mSimpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            if ((item.getOthers() != null && item.getOthers() == 1) ||
                    (item.getUserAttempted() != null && item.getUserAttempted())) {
                return;
            }
            Date d1 = mSimpleDateFormat.parse(item.getStartTime());
            Date d2 = mSimpleDateFormat.parse(item.getCurrentServerTime());
            countdownView.start(d1.getTime() - d2.getTime());
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    viewBinder.bindView(countdownView, item);
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    public static void loadYoutubeThumbnail(ImageView imageView, String youtubeUrl) {
        // The argument is placed in the path as a video id, so a full watch URL here produces a
        // URL that does not point to a thumbnail.
        String thumbnailUrl = "https://img.youtube.com/vi/" + youtubeUrl + "/0.jpg";
        Glide.with(imageView.getContext())
                .load(thumbnailUrl)
                .into(imageView);

    }
}
