/*
 * Lists items from a list the caller owns, binding the title, category, image, like count and
 * share count into each row. Each holder registers itself as its binding's actions handler. Its
 * card, share and like handlers look up the item at the holder's current position and forward it
 * to the adapter's listener as onItemViewClick, onLinkSelected or onItemLiked. updateItem swaps
 * one item and rebinds every row.
 */
package midalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.CompactNumberFormatter;
import app.databinding.MidaLinShareBaseBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.covid19care.MidaLinListItem;
import com.prisanex.ayush.network.response.covid19care.CovidCurrentUserStatus;

import java.util.ArrayList;

public final class MidaLinAdapter extends RecyclerView.Adapter<MidaLinAdapter.MidaLinViewHolder> {

    private ArrayList<MidaLinListItem> items;
    private MidaLinListener listener;

    public final ArrayList<MidaLinListItem> getItems() {
        return items;
    }

    /**
     * The holder is not static, so its click handlers can read the adapter's items through
     * getItems.
     */
    public final class MidaLinViewHolder extends RecyclerView.ViewHolder implements MidaLinListener {
        public MidaLinShareBaseBinding getBinding() {
            return this.binding;
        }

        private MidaLinShareBaseBinding binding;
        private MidaLinListener listener;

        public MidaLinViewHolder(MidaLinShareBaseBinding binding, MidaLinListener midaLinListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = midaLinListener;
            // This holder is the binding's actions handler; it leaves the item-level callbacks it
            // also implements empty because it only forwards them to the listener.
            this.binding.setActions(this);
            Context context = this.binding.getRoot().getContext();
        }

        @Override
        public void onItemViewClick(View item, MidaLinListItem listItem) {
            /* No Implementation */
        }

        @Override
        public void onCardClick() {
            // getAdapterPosition returns NO_POSITION (-1) while the row has no bound position, for
            // example just after a removal; skipping that case avoids get(-1). With a null
            // listener the click does nothing.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemViewClick(itemView, getItems().get(getAdapterPosition()));
            }
        }

        @Override
        public void onLinkSelected(String link) {
            /* No Implementation */
        }

        @Override
        public void onShareClick() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Sends the item's url, which is the same value bindItem loads as the row image.
                listener.onLinkSelected(getItems().get(getAdapterPosition()).getUrl());
            }
        }

        @Override
        public void onLikeClick() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener receives the item together with its position at the time of the
                // tap.
                listener.onItemLiked(getItems().get(getAdapterPosition()), getAdapterPosition());
            }
        }

        @Override
        public void onItemLiked(MidaLinListItem listItem, int pos) {
            /* No Implementation */
        }

    }


    public MidaLinAdapter(ArrayList<MidaLinListItem> listItems, MidaLinListener listener) {
        items = listItems;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MidaLinViewHolder holder, int position) {
        MidaLinShareBaseBinding binding;
        binding = holder.getBinding();
        if (binding != null) {
            ArrayList<MidaLinListItem> items = getItems();
            MidaLinListItem listItems = items == null ? null : items.get(position);
            View itemView = binding.getRoot();
            bindItem(holder, listItems, itemView);
        }
    }

    @Override
    public MidaLinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MidaLinShareBaseBinding adapterItemBinding = ((MidaLinShareBaseBinding) DataBindingUtil.inflate(inflater, R.layout.covid_care_item, parent, false));

        return new MidaLinViewHolder(adapterItemBinding, listener);
    }


    public final void bindItem(MidaLinViewHolder holder, MidaLinListItem list, View rootLayout) {
        MidaLinShareBaseBinding binding = holder.getBinding();
        // list must not be null; its title and category fill the two text views.
        binding.headingText.setText(list.getTitle());
        binding.infoText.setText(list.getCategory());
        final RequestOptions options = new RequestOptions().fitCenter();

        // Loads the item's url into closeIcon and shows the theme3_bg_list drawable if loading
        // fails.
        Glide.with(rootLayout.getContext())
                .load(list.getUrl())

                .apply(options)
                .error(R.drawable.theme3_bg_list)

                .into(binding.closeIcon);

        // A like count of 0 is written as "0" directly, and other counts go through
        // CompactNumberFormatter, while the share count below is formatted even when it is 0.
        if (list.getLikes_count() == 0) {
            binding.likeText.setText("0");
        } else {
            binding.likeText.setText(CompactNumberFormatter.format(list.getLikes_count()));
        }

        list.getShares();
        binding.shareCountText.setText(CompactNumberFormatter.format(list.getShares()));

        // Only a like_dislike of 1 gives the red tint, and any other value gives the normal icon
        // colour. Without a user status the normal icon colour is used.
        if ((list.getCurrent_user_stat() != null)) {
            CovidCurrentUserStatus status = list.getCurrent_user_stat();
            binding.shareIcon.setColorFilter(ContextCompat.getColor(rootLayout.getContext(),
                    status.getLike_dislike() == 1 ? R.color.Theme3_color_red
                            : R.color.Theme3_icon_color));


        } else {
            binding.shareIcon.setColorFilter(ContextCompat.getColor(rootLayout.getContext(),
                    R.color.Theme3_icon_color));
        }

    }

    public final void updateItem(MidaLinListItem remedies, int position) {
        // ArrayList.set throws IndexOutOfBoundsException when position is outside 0 to size - 1,
        // and notifyDataSetChanged then rebinds every row, not only this one.
        items.set(position, remedies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final MidaLinListItem getItem(int position) {
        // Same bounds as updateItem: position must be from 0 to getItemCount() - 1.
        return items.get(position);


    }

}
