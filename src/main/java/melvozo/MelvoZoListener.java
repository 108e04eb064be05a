package melvozo;

import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;

/**
 * Implemented by MelvoZoFragment to open the art of a tapped row.
 */
public interface MelvoZoListener {

    void onArtClick(YogaArtChallenge challenge);

}
