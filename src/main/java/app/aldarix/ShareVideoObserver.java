/*
 * Subscribes to the share-video request and discards its outcome, so success and failure both end
 * with no visible effect.
 */
package app.aldarix;

import com.prisanex.ayush.network.BaseCallbackObserver;

import java.util.Map;

import kotlin.Unit;

public final class ShareVideoObserver extends BaseCallbackObserver<Unit> {
    ShareVideoObserver() {
        super();
    }

    @Override
    public void onPass(Unit response) {}

    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
        boolean isNullPointer = e instanceof NullPointerException;
    }

}
