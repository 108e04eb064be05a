/*
 * Shows a ranked list of art challenge entries, one row for each item of a list that the caller
 * owns and fills. onCreateViewHolder inflates the row binding and hands each holder the listener
 * and tab type. onBindViewHolder passes the entry at that position to bind, which fills the image,
 * the count line and the rank. Tapping the image sends the entry back through the listener.
 */
package melvozo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SolteNiaItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;

import java.util.ArrayList;

public final class MelvoZoAdapter extends RecyclerView.Adapter<MelvoZoAdapter.MelvoZoViewHolder> {

    /**
     * Kept by reference rather than copied, so when the owner adds to this list and calls
     * notifyDataSetChanged, the new rows appear.
     */
    private final ArrayList<YogaArtChallenge> videos;
    private MelvoZoListener listener;
    private final String tabType;

    public MelvoZoAdapter(ArrayList<YogaArtChallenge> videoList, MelvoZoListener listener, String tabType) {
        videos = videoList;
        this.listener = listener;
        this.tabType = tabType;
    }

    @Override
    public MelvoZoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SolteNiaItemBinding v = (SolteNiaItemBinding) DataBindingUtil
                .inflate(inflater, R.layout.item_trending_art,
                        parent, false);
        // Every holder gets the same listener and tab type, so all rows show the same kind of
        // count.
        return new MelvoZoViewHolder(v, listener, tabType);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(MelvoZoViewHolder holder, int position) {
        YogaArtChallenge video = videos.get(position);
        holder.bind(video);
    }

    public static final class MelvoZoViewHolder extends RecyclerView.ViewHolder {
        private final MelvoZoListener listener;
        private final String tabType;
        private final SolteNiaItemBinding binding;

        public MelvoZoViewHolder(SolteNiaItemBinding itemBinding, MelvoZoListener listener, String tabType) {
            super(itemBinding.getRoot());
            this.listener = listener;
            this.tabType = tabType;
            this.binding = itemBinding;
        }

        public final void bind(YogaArtChallenge video) {
            binding.setChallenge(video);
            // The handler is set again on every bind, so a recycled row reports the entry it now
            // shows rather than an earlier one.
            binding.thumbnailImage.setOnClickListener((View.OnClickListener) v -> MelvoZoViewHolder.this.getListener().onArtClick(video));
            // MelvoZoFragment never passes a null tabType, because onCreate falls back to
            // "likes".
            if (tabType.equals("likes")) {
                binding.totalVotesText.setText(binding.getRoot().getContext().getString(R.string.str_total_votes) + video
                        .getLikes());
            } else {
                // Any tab type other than "likes" shows the view count instead of the like count.
                binding.totalVotesText.setText(binding.getRoot().getContext().getString(R.string.str_total_views) + video
                        .getViews());
            }
            final RequestOptions options = new RequestOptions().fitCenter();
            // If the participant image fails to load, the default user drawable is shown in its
            // place.
            Glide.with(binding.getRoot().getContext()).load(video
                    .getParticipant_image_url())
                    .apply(options)
                    .error(R.drawable.da_ic_man_user)
                    .into(binding.thumbnailImage);
            // The rank is the row's adapter position plus one, so the first row shows rank 1 and
            // the tenth row shows rank 10; it follows the list order rather than a value in the
            // entry.
            binding.metaText.setText(binding.getRoot().getContext().getString(R.string.str_rank) + Integer.valueOf(getAdapterPosition() + 1));
        }

        public final MelvoZoListener getListener() {
            return listener;
        }
    }
}
