/*
 * Receives the announcements response from a reactive request and hands its list to a
 * caller-supplied callback; on failure the callback is never called.
 */
package app.aldarix;

import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.response.Announcement;
import com.prisanex.ayush.network.response.AnnouncementsResponse;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnnouncementsObserver extends BaseCallbackObserver<AnnouncementsResponse> {
    private final Function1<? super List<Announcement>, Unit> callback;

    AnnouncementsObserver(Function1<? super List<Announcement>, Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onPass(AnnouncementsResponse response) {
        // A null data list is skipped, so the callback runs only when a list is present, even if
        // that list is empty.
        if (response.getData() != null) {
            callback.invoke(response.getData());
        }
    }

    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> errors) {}

}
