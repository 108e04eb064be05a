/*
 * Callback a row uses to report which live session the user tapped.
 */
package app.aldarix;

import com.prisanex.ayush.model.VideoLiveSession;

public interface VideoClickListener {
    void onVideoClick(VideoLiveSession vidoeLiveSession);
}
