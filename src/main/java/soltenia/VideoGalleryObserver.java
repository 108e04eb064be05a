/*
 * Maps the network observer's pass and fail callbacks onto one function, so the fragment handles a
 * single response type.
 */
package soltenia;

import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Forwards the gallery response to the callback. A failure passes an empty gallery, so the caller
 * still ends its loading.
 */
public final class VideoGalleryObserver extends BaseCallbackObserver<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>> {
    final Function1<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>, Unit> callback;

    VideoGalleryObserver(Function1<? super MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>, Unit> callback) {
        super();
        // The raw cast drops the wildcard, so invoke can take the gallery directly.
        this.callback = (Function1)callback;
    }

    @Override
    public void onPass(MiroViaChallengeVideoGallery<MiroViaChallengeVideoList> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.callback.invoke(response);
    }

    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> responseBody) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The error and responseBody are not passed on. The callback gets only a gallery built
        // from two nulls.
        this.callback.invoke(new MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>(null, null));
    }
}
