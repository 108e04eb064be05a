/*
 * Renders trending videos as ranked rows. The adapter holds the caller's list by reference and
 * never changes it, so the caller adds rows and calls notifyDataSetChanged. Every holder gets the
 * same listener and tab type. bind picks the likes or views count by tab type, loads the
 * participant image with Glide, numbers the row from its position and sends image taps to the
 * listener.
 */
package soltenia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

import java.util.ArrayList;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.SolteNiaVideoItemBindingBase;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    private VideoClickListener listener;
    private final String tabType;
    private final ArrayList<MiroViaChallengeVideoList> videos;

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        private final VideoClickListener listener;
        private final SolteNiaVideoItemBindingBase binding;
        private final String tabType;

        public VideoViewHolder(SolteNiaVideoItemBindingBase itemBinding, VideoClickListener listener,String tabType) {
            super(itemBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(tabType,"tabType");
            this.listener = listener;
            this.tabType = tabType;
            this.binding = itemBinding;
        }

        public final void bind(final MiroViaChallengeVideoList video) {
            Intrinsics.checkNotNullParameter(video, "video");
            this.binding.setVideo(video);
            // The listener is set on every bind and captures this video, so a recycled holder
            // reports the video it now shows.
            this.binding.videoImage.setOnClickListener(view -> onVideoClicked(this, video, view));
            // Only the exact value "likes" selects the likes count. Any other tab type, such as
            // "Likes", shows the views count. stringPlus appends the count to the label text.
            if(tabType.equals("likes")) {
                this.binding.totalVotesText.setText(Intrinsics.stringPlus(this.binding.getRoot().getContext().getString(R.string.str_total_votes), video.getLikes()));
            }else{
                this.binding.totalVotesText.setText(Intrinsics.stringPlus(this.binding.getRoot().getContext().getString(R.string.str_total_views), video.getViews()));
            }

            BaseRequestOptions options = new RequestOptions().fitCenter();
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n                .fitCenter()");
            RequestOptions requestOptions = (RequestOptions) options;
            ((RequestBuilder) Glide.with(this.binding.getRoot().getContext()).load(video.getParticipant_image_url()).apply(requestOptions).error(R.drawable.da_ic_man_user)).into(this.binding.videoImage);

            // Rank is position plus one, so the list's order is the ranking: the first row reads
            // rank 1 and the tenth reads rank 10.
            this.binding.metaText.setText(Intrinsics.stringPlus(this.binding.getRoot().getContext().getString(R.string.str_rank), getAdapterPosition() + 1));
        }

        /**
         * Body of the click lambda. The holder is passed in so its listener can be reached.
         */
        private static final void onVideoClicked(VideoListAdapter.VideoViewHolder holder, MiroViaChallengeVideoList video, View it) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(video, "$video");
            holder.getListener().onVideoClick(video);
        }

        public final VideoClickListener getListener() {
            return this.listener;
        }
    }

    public VideoListAdapter(ArrayList<MiroViaChallengeVideoList> videoList, VideoClickListener listener, String tabValue) {
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(tabValue,"tabType");
        this.videos = videoList;
        this.listener = listener;
        this.tabType = tabValue;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.item_trending_mirovia_challenge, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "v");
        SolteNiaVideoItemBindingBase v = (SolteNiaVideoItemBindingBase)inflated;
        // Each holder copies the adapter's listener and tabType, so every row follows the same
        // tab.
        return new VideoViewHolder(v, this.listener,this.tabType);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position is bounded by getItemCount, which reads the same list.
        Object item = this.videos.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "videoList[position]");
        holder.bind((MiroViaChallengeVideoList) item);
    }
}
