/*
 * Lets a video row report which video the user tapped.
 */
package soltenia;

import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

public interface VideoClickListener {
    void onVideoClick(MiroViaChallengeVideoList video);
}
