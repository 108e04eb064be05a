/*
 * Shows a list of article videos in a RecyclerView, each row a YouTube thumbnail with a play
 * button. onCreateViewHolder inflates a data-bound row. onBindViewHolder looks up the video at the
 * position and hands it to bindVideo. bindVideo pulls the video id out of the URL with
 * extractYoutubeId, loads the thumbnail through Glide and wires the play button. A play tap goes
 * through onVideoClicked to the OnVideoClickListener given at construction, but only when the row
 * was bound with a video. The list is held by reference and read on every count and bind.
 */
package app.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDishItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.natural_disease.ArticleVideosDataResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ArticleVideosAdapter extends RecyclerView.Adapter<ArticleVideosAdapter.ArticleVideoViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show only after the caller
     * notifies the adapter.
     */
    private List<ArticleVideosDataResponse> videos;

    /**
     * listener for notifying user click actions
     */
    @NotNull
    private final ArticleVideosAdapter.OnVideoClickListener listener;

    public ArticleVideosAdapter(List<ArticleVideosDataResponse> videos, @NotNull ArticleVideosAdapter.OnVideoClickListener itemCallback) {
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.videos = videos;
        this.listener = itemCallback;
    }

    /**
     * A null video gives an empty id, so the thumbnail path has no id segment and the error
     * drawable is shown if that load fails. The play button listener is replaced on every bind, so
     * a recycled row always reports the video it was last bound to.
     */
    public final void bindVideo(@NotNull ArticleVideosAdapter.ArticleVideoViewHolder holder, final ArticleVideosDataResponse video, @NotNull View rootLayout) {
        AbstractDishItemBinding binding = holder.getBinding();
        String youtubeId = extractYoutubeId(video == null ? null : video.getUrl());
        // The thumbnail path is built from the extracted id: the id abc123 gives vi/abc123/0.jpg
        // on the thumbnail host.
        String url = "https://img.youtube.com/vi/" + youtubeId + "/0.jpg";
        BaseRequestOptions<?> fitCenterOptions = (new RequestOptions()).fitCenter();
        Intrinsics.checkNotNullExpressionValue(fitCenterOptions, "RequestOptions()\n                .fitCenter()");
        RequestOptions options = (RequestOptions) fitCenterOptions;
        // Glide is tied to the row's context, and the error drawable takes the image's place when
        // the load fails.
        Glide.with(rootLayout.getContext()).load(url).apply(options).error(R.drawable.theme3_bg_list).into(binding.img);
        holder.getBinding().ivPlayVideo.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                ArticleVideosAdapter.onVideoClicked(ArticleVideosAdapter.this, video, it);
            }
        }));
    }

    /**
     * Returns the id that follows the first known marker, stopping at '#', '&', '?' or a newline.
     * The markers are watch?v=, /videos/, embed/, youtu.be/, /v/, /e/,
     * watch?feature=player_embedded&v= and their percent-encoded forms. For example
     * "watch?v=abc123&t=5" yields "abc123" and "youtu.be/xyz?si=1" yields "xyz". A null URL, or
     * one with no marker, returns the empty string.
     */
    @NotNull
    public final String extractYoutubeId(String url) {
        String videoId = "";
        if (url == null) {
            return videoId;
        }
        // The lookbehind keeps the marker itself out of the match, so group() holds just the id.
        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(YogaConstants.YOUTUBE_REGEX)");
        Matcher matcher = pattern.matcher(url);
        Intrinsics.checkNotNullExpressionValue(matcher, "rex.matcher(url)");
        // Only the first match counts, and it is also logged at error level under the tag
        // youtubeVideoId.
        if (matcher.find()) {
            Log.e("youtubeVideoId", "youtubeVideoId : " + matcher.group());
            String group = matcher.group();
            Intrinsics.checkNotNullExpressionValue(group, "matcher.group()");
            videoId = group;
        }

        return videoId;
    }

    /**
     * A null list makes checkNotNull throw, so a non-null list must be in place whenever the
     * RecyclerView asks for a count.
     */
    @Override
    public int getItemCount() {
        List<ArticleVideosDataResponse> videos = this.videos;
        Integer count = videos == null ? null : videos.size();
        Intrinsics.checkNotNull(count);
        return count;
    }

    public final List<ArticleVideosDataResponse> getVideos() {
        return this.videos;
    }

    @NotNull
    public final OnVideoClickListener getListener() {
        return this.listener;
    }

    /**
     * Inflates item_videos_recent_articles through data binding without attaching it to the
     * parent, because RecyclerView attaches rows itself.
     */
    @NotNull
    @Override
    public ArticleVideosAdapter.ArticleVideoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractDishItemBinding adapterItemBinding = DataBindingUtil.inflate(inflater, R.layout.item_videos_recent_articles, parent, false);
        Intrinsics.checkNotNullExpressionValue(adapterItemBinding, "adapterItemBinding");
        ArticleVideosAdapter.ArticleVideoViewHolder viewHolder = new ArticleVideosAdapter.ArticleVideoViewHolder(adapterItemBinding);
        return viewHolder;
    }

    /**
     * Takes the video at this position from the current list and passes it on with the row's root
     * view, whose context Glide uses.
     */
    @Override
    public void onBindViewHolder(@NotNull ArticleVideosAdapter.ArticleVideoViewHolder holder,
                                 int position) {
        AbstractDishItemBinding binding = holder.getBinding();
        if (binding != null) {
            ArticleVideosDataResponse video = null;
            List vList = getVideos();
            if (vList != null) {
                video = (ArticleVideosDataResponse) vList.get(position);
            }

            View rootView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.bindVideo(holder, video, rootView);
        }

    }

    private static void onVideoClicked(ArticleVideosAdapter this$0, ArticleVideosDataResponse video, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (video != null) {
            this$0.getListener().onVideoClick(video);
        }

    }

    /**
     * Keeps the row's binding so bindVideo can reach img and ivPlayVideo directly.
     */
    public final class ArticleVideoViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private AbstractDishItemBinding binding;

        @NotNull
        public final AbstractDishItemBinding getBinding() {
            return this.binding;
        }

        public ArticleVideoViewHolder(@NotNull AbstractDishItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;

            binding.getRoot().getContext();
        }
    }

    /**
     * Receives the tapped video, which is never null because onVideoClicked filters out nulls.
     */
    public interface OnVideoClickListener {
        void onVideoClick(@NotNull ArticleVideosDataResponse video);
    }

}
