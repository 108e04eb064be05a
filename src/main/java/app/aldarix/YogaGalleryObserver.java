/*
 * Merges one page of gallery videos into the view model's shared list when the request succeeds,
 * then signals the caller through a two-argument callback; a failure is only logged and the
 * callback is not called.
 */
package app.aldarix;

import android.util.Log;

import com.prisanex.ayush.model.Video;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.response.YogaGalleryResponse;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class YogaGalleryObserver extends BaseCallbackObserver<YogaGalleryResponse<Video>> {
    private final Function2<? super Integer, ? super Integer, Unit> callback;
    private final int page;
    private final YogaVideoViewModel viewModel;

    YogaGalleryObserver(Function2<? super Integer, ? super Integer, Unit> callback, int page, YogaVideoViewModel viewModel) {
        super();
        this.callback = callback;
        this.page = page;
        this.viewModel = viewModel;
    }

    @Override
    public void onPass(YogaGalleryResponse<Video> response) {

        List<Video> data = response.getData();
        if (data != null) {
            // Page 0 clears the list first, so a fresh load replaces old entries; any other page
            // appends. A null data list leaves the list as it was, but the callback still runs.
            if (page == 0) {
                viewModel.getVideos().clear();
            }
            viewModel.getVideos().addAll(data);
        }
        callback.invoke(1, 1);


    }

    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
        Log.d("respo", "" + e.getLocalizedMessage());
    }

}
