/*
 * Binds a list of "Why Ayurveda" records to RecyclerView cards. Each bind fills the title, the
 * HTML description, four counters, the tint of the two reaction icons and an image. Every tap
 * passes the row's view, record, bound position and a type string to the caller's listener. The
 * caller can then pass an updated record back through refreshItem, so only that row is bound
 * again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.WhyAyurveda.AyuravedaData;

import java.util.ArrayList;

/**
 * "Why Ayurveda" cards; taps on a card's controls go to the {@link ItemClickListener} with the type
 * "Read_More", "Whats_App_share", "Like" or "dislike".
 */
public final class AyurvedaAdapter extends RecyclerView.Adapter<AyurvedaAdapter.Holder> {
    /**
     * This is the caller's own list object, not a copy, so refreshItem also changes the caller's
     * list.
     */
    private final ArrayList<AyuravedaData> items;
    private final Context context;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View itemView, AyuravedaData data, int position, String type);
    }

    public AyurvedaAdapter(ArrayList<AyuravedaData> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public AyuravedaData getItem(int position) {
        return items.get(position);
    }

    /**
     * ArrayList.set needs position in 0..size-1 and throws IndexOutOfBoundsException otherwise;
     * notifyItemChanged then rebinds only that row.
     */
    public void refreshItem(AyuravedaData data, int position) {
        items.set(position, data);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.why_ayurveda_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AyuravedaData data = items.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.titleText)).setText(data.getTitle());
        // A null description loads an empty page instead of passing null HTML to the web view.
        String description = data.getDescription();
        ((WebView) v.findViewById(R.id.descriptionWebView)).loadDataWithBaseURL(null, description == null ? "" : description, "text/html", "utf-8", null);
        ((TextView) v.findViewById(R.id.likesCountText)).setText(String.valueOf(data.getLikesCount() == null ? 0 : data.getLikesCount()));
        ((TextView) v.findViewById(R.id.dislikesCountText)).setText(String.valueOf(data.getDislikesCount() == null ? 0 : data.getDislikesCount()));
        ((TextView) v.findViewById(R.id.viewsCountText)).setText(data.getViews() == null ? "0" : data.getViews());
        ((TextView) v.findViewById(R.id.sharesCountText)).setText(data.getShares() == null ? "0" : data.getShares());
        // A value of 1 tints only the like icon red and 2 tints only the dislike icon; a null stat
        // or a null value leaves both icons plain.
        Integer likeDislike = data.getCurrentUserStat() == null ? null : data.getCurrentUserStat().getLikeDislike();
        int red = ContextCompat.getColor(context, R.color.Theme3_color_red);
        int plain = ContextCompat.getColor(context, R.color.Theme3_icon_color);
        ((ImageView) v.findViewById(R.id.likeIcon)).setColorFilter(likeDislike != null && likeDislike == 1 ? red : plain);
        ((ImageView) v.findViewById(R.id.dislikeIcon)).setColorFilter(likeDislike != null && likeDislike == 2 ? red : plain);
        // Glide shows the launcher icon while loading and the list background drawable if the load
        // fails.
        Glide.with(context).asBitmap().load(data.getUrl())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher).error(R.drawable.theme3_bg_list))
                .into((ImageView) v.findViewById(R.id.imageView));
        // Each lambda keeps the position this row was bound with; the position is not looked up
        // again at tap time.
        v.findViewById(R.id.readMoreButton).setOnClickListener(x -> listener.onItemClick(v, data, position, "Read_More"));
        v.findViewById(R.id.shareIcon).setOnClickListener(x -> listener.onItemClick(v, data, position, "Whats_App_share"));
        v.findViewById(R.id.likeIcon).setOnClickListener(x -> listener.onItemClick(v, data, position, "Like"));
        v.findViewById(R.id.dislikeIcon).setOnClickListener(x -> listener.onItemClick(v, data, position, "dislike"));
    }

    /**
     * The holder keeps no view references, so onBindViewHolder finds every view by id on each
     * bind.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
