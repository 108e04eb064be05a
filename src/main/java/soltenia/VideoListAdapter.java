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

import app.glide.BaseRequestOptions;
import app.glide.RequestOptions;

import app.kotlin.Intrinsics;

import app.databinding.SolteNiaVideoItemBindingBase;

/**
 * Binds trending videos. The list is the fragment's own list object, so appends made by the
 * fragment show up after a notify.
 */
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
            Intrinsics.e(itemBinding, "itemBinding");
            Intrinsics.e(listener, "listener");
            Intrinsics.e(tabType,"tabType");
            this.listener = listener;
            this.tabType = tabType;
            this.binding = itemBinding;
        }

        /**
         * Rebinding a recycled holder replaces the click listener, so a click always reports the
         * video bound last.
         */
        public final void bind(final MiroViaChallengeVideoList video) {
            Intrinsics.e(video, "video");
            this.binding.setVideo(video);
            this.binding.videoImage.setOnClickListener(view -> onVideoClicked(this, video, view));
            // Only exactly "likes" shows the votes label with getLikes. Any other tab type shows
            // the views label with getViews.
            if(tabType.equals("likes")) {
                this.binding.totalVotesText.setText(Intrinsics.k(this.binding.getRoot().getContext().getString(R.string.str_total_votes), video.getLikes()));
            }else{
                this.binding.totalVotesText.setText(Intrinsics.k(this.binding.getRoot().getContext().getString(R.string.str_total_views), video.getViews()));
            }

            BaseRequestOptions options = new RequestOptions().j();
            Intrinsics.d(options, "RequestOptions()\n                .fitCenter()");
            RequestOptions requestOptions = (RequestOptions) options;
            ((RequestBuilder) Glide.t(this.binding.getRoot().getContext()).w(video.getParticipant_image_url()).a(requestOptions).h(R.drawable.da_ic_man_user)).z0(this.binding.videoImage);

            this.binding.metaText.setText(Intrinsics.k(this.binding.getRoot().getContext().getString(R.string.str_rank), t() + 1));
        }

        private static final void onVideoClicked(VideoListAdapter.VideoViewHolder holder, MiroViaChallengeVideoList video, View it) {
            Intrinsics.e(holder, "this$0");
            Intrinsics.e(video, "$video");
            holder.getListener().onVideoClick(video);
        }

        public final VideoClickListener getListener() {
            return this.listener;
        }
    }

    /**
     * All three arguments must be non-null. tabValue is fixed for every holder this adapter
     * creates.
     */
    public VideoListAdapter(ArrayList<MiroViaChallengeVideoList> videoList, VideoClickListener listener, String tabValue) {
        Intrinsics.e(videoList, "videoList");
        Intrinsics.e(listener, "listener");
        Intrinsics.e(tabValue,"tabType");
        this.videos = videoList;
        this.listener = listener;
        this.tabType = tabValue;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.e(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.item_trending_mirovia_challenge, parent, false);
        Intrinsics.d(inflated, "v");
        SolteNiaVideoItemBindingBase v = (SolteNiaVideoItemBindingBase)inflated;
        return new VideoViewHolder(v, this.listener,this.tabType);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Intrinsics.e(holder, "holder");
        // position must lie within videos, the same list getItemCount reports on.
        Object item = this.videos.get(position);
        Intrinsics.d(item, "videoList[position]");
        holder.bind((MiroViaChallengeVideoList) item);
    }
}
