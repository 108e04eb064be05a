/*
 * Shows live yoga sessions in a RecyclerView, one row per session. Each row has a badge chosen by
 * stream type and, on the today tab, a join button and a countdown to the start time. The adapter
 * keeps the caller's list by reference, so rows reflect whatever the owner appends before
 * notifying it. Each holder keeps at most one CountDownTimer: bind cancels the previous one before
 * starting another, and recycling cancels and clears it. Taps on the join button or the avatar go
 * to the shared listener with the bound session.
 */
package app.aldarix;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.VideoLiveSession;

import java.util.ArrayList;

import app.databinding.LiveSessionBinding;

public final class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.LiveVideoViewHolder> {
    /**
     * Not copied: this is the list the fragment appends to, so getItemCount counts its additions.
     */
    private final ArrayList<VideoLiveSession> videos;
    private VideoClickListener listener;
    /**
     * Fixed for the adapter's lifetime; every row shows, or every row hides, the date and join
     * controls.
     */
    private final boolean isToday;

    public LiveVideoAdapter(ArrayList<VideoLiveSession> videos, VideoClickListener listener, boolean isToday) {
        super();
        this.videos = videos;
        this.listener = listener;
        this.isToday = isToday;
    }

    @Override
    public LiveVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveSessionBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_live_yoga_session, parent, false);
        return new LiveVideoViewHolder(v, listener, isToday);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(LiveVideoViewHolder holder, int position) {

        holder.bind(videos.get(position));

    }

    @Override
    public void onViewRecycled(LiveVideoViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the countdown when the row is recycled, so a detached row's timer does not keep
        // writing text into a binding that may be rebound to another session.
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
            holder.countdownTimer = null;
        }
    }

    public static final class LiveVideoViewHolder extends RecyclerView.ViewHolder {
        private CountDownTimer countdownTimer;
        private final VideoClickListener listener;
        private final boolean isToday;
        private final LiveSessionBinding itemBinding;

        public LiveVideoViewHolder(LiveSessionBinding itemBinding, VideoClickListener listener, boolean isToday) {
            super(itemBinding.getRoot());
            this.listener = listener;
            this.isToday = isToday;
            this.itemBinding = itemBinding;
        }

        public final void bind(VideoLiveSession video) {
            itemBinding.setLiveSession(video);
            // A holder can be rebound without being recycled, so the timer from the previous bind
            // is cancelled before a new one may be started.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // Any live type other than exactly "youtube", null included, gets the Facebook badge,
            // with the YouTube icon as Glide's error fallback.
            if (!"youtube".equals(video.getLive_type())) {
                Glide.with(itemView.getContext()).load(R.drawable.ic_facebook_live)
                        .error(R.drawable.ic_youtube_live).into(itemBinding.imageBadge);
            } else {
                Glide.with(itemView.getContext()).load(R.drawable.ic_youtube_live)
                        .into(itemBinding.imageBadge);
            }

            if (isToday) {
                itemBinding.textDate.setVisibility(View.VISIBLE);
                itemBinding.joinButton.setVisibility(View.VISIBLE);
                long difference;
                // A start time that cannot be parsed counts as zero, which takes the branch below
                // that hides the date text.
                try {
                    difference = video.timeDifference();
                } catch (java.text.ParseException e) {
                    difference = 0L;
                }
                // Example: a tick with 3,725,000 ms left shows 3725 seconds as 01 H 02 M 05 S;
                // when the time runs out, onFinish hides the text.
                if (difference > 0) {
                    // Counts down to the session start, one tick per second
                    countdownTimer = new CountDownTimer(difference, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            itemBinding.textDate.setVisibility(View.VISIBLE);
                            itemBinding.textDate.setText(TimeFormatter.INSTANCE.formatDuration(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            itemBinding.textDate.setVisibility(View.INVISIBLE);
                        }

                    }.start();
                } else {
                    itemBinding.textDate.setVisibility(View.INVISIBLE);
                }
            } else {
                itemBinding.textDate.setVisibility(View.INVISIBLE);
                itemBinding.joinButton.setVisibility(View.INVISIBLE);
            }
            // Both views report the session captured by this bind, and each rebind replaces these
            // listeners with ones for the new session.
            itemBinding.joinButton.setOnClickListener(view -> getListener().onVideoClick(video));
            itemBinding.imageAvatar.setOnClickListener(view -> getListener().onVideoClick(video));

        }

        public final LiveSessionBinding getItemBinding() {
            return itemBinding;
        }

        public final VideoClickListener getListener() {
            return listener;
        }
    }

}
