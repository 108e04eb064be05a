/*
 * Binds a list of remedy records into RecyclerView rows, each showing a title, an HTML description
 * in a WebView, an image loaded through Glide, and like, dislike, share and view counts. The
 * adapter holds the list, the context and one shared set of Glide request options, and its view
 * holder reads these through the adapter's getters while binding. Each row's read-more, share,
 * like and dislike controls report back through the ItemCallback with the item, its bind-time
 * position and a fixed action string. The caller can push a changed item back with updateItem,
 * which rebinds just that row.
 */
package app.remedies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.Remedies.CurrentUserStatAyurveda;
import com.prisanex.ayush.network.response.Remedies.Remedies;
import com.prisanex.ayush.views.remedies.RemediesMainActivity;

import java.util.ArrayList;

import app.core.CompactNumberFormatter;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Lists remedies; clicks on an item's controls are passed to the {@link ItemCallback}.
 */
public final class RemediesAdapter extends RecyclerView.Adapter<RemediesAdapter.RemediesViewHolder> {
    /**
     * Set once in the constructor and used both to resolve icon colours and as the Glide request
     * scope.
     */
    private Context context;
    /**
     * Backing list read by getItemCount, getItem and binding; updateItem writes into it in place.
     */
    private ArrayList<Remedies> items;
    /**
     * Refers to the same list object that was passed to the constructor as items, so in-place
     * changes made through updateItem show up here too.
     */
    private final ArrayList<Remedies> allItems;
    private final ItemCallback itemCallback;
    /**
     * Built once so that every row's image load shares the same crop, placeholder and error
     * settings.
     */
    private final RequestOptions requestOptions;
    
    /**
     * Reads straight from the list, so an index outside 0 to size minus 1 makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public final Remedies getItem(final int position){
        return items.get(position);
    }
    
    /**
     * Keeps the given list reference without copying it, so changes the caller makes to that list
     * change what the adapter shows once it is notified.
     */
    public RemediesAdapter(
        final ArrayList<Remedies> items,
    final Context activity,
    final ItemCallback itemCallback){
        // Fails at once with a Kotlin null-check exception if the context or the callback is null;
        // items is not checked.
        Intrinsics.checkNotNullParameter((Object) 	activity, "activity");
        Intrinsics.checkNotNullParameter((Object) itemCallback, "itemCallback");

        this.items = items;
        this.context = activity;
        this.itemCallback = itemCallback;
        this.allItems = items;

        // Centre-crops each image to its view, shows the launcher icon while loading and shows the
        // list background drawable if the load fails.
        final BaseRequestOptions options = ((RequestOptions) new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher))
                .error(R.drawable.theme3_bg_list);

        Intrinsics.checkNotNullExpressionValue(options,"RequestOptions()\n        .centerCrop()\n        .placeholder(R.mipmap.ic_launcher)\n        .error(R.drawable.theme3_bg_list)");

        this.requestOptions = (RequestOptions)options;
    }

    /**
     * Receives every row action. The type is one of "Read_More", "Whats_App_share", "Like" or
     * "dislike" and must be matched exactly, including case; the view is the whole row rather than
     * the tapped control.
     */
    public interface ItemCallback {
        void onItemAction(View view, Remedies item, int position, String type);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RemediesViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter((Object) parent, "parent");

        // Inflated with attachToRoot false because RecyclerView attaches row views itself.
        final View view =LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme3_item_list, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new RemediesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RemediesViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter((Object)holder, "holder");
        // A null list or a null element leaves the holder unbound, so a recycled row keeps
        // whatever it last showed.
        if (this.items != null) {
            final Remedies remedies = this.items.get(position);
            if (remedies != null) {
                holder.bind(remedies, position);
            }
        }
    }

    /**
     * Replaces the element and asks RecyclerView to rebind only that row, so a changed count or
     * like state appears without redrawing the whole list.
     */
    public final void updateItem(final Remedies remedies, final int position){
        Intrinsics.checkNotNullParameter((Object)remedies, "remedies");
        items.set(position,remedies);
        this.notifyItemChanged(position);
    }

    /**
     * Caches no child views; bind looks each one up with findViewById on every call.
     */
    public final class RemediesViewHolder extends RecyclerView.ViewHolder {

        public RemediesViewHolder(final View itemView){
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
        }

        /**
         * Sets every field on every call, including resetting icons and counts, because holders
         * are recycled and any field left untouched would show the previous row's data. Click
         * listeners are also replaced on each bind so that they capture this row's data and
         * position.
         */
        @SuppressLint("SetTextI18n")
        public final void bind(final Remedies data, final int position){
            Intrinsics.checkNotNullParameter((Object) data,"data");
            final WebView webViewDescription = this.itemView.findViewById(R.id.descriptionWebView);
            String description =  data.getDescription();
            // A null description loads an empty page, which clears HTML left over from a previous
            // row instead of skipping the load.
            if(description==null) description ="";
            webViewDescription.loadDataWithBaseURL(null,description,"text/html", "utf-8", null);

            ((TextView)this.itemView.findViewById(R.id.titleText)).setText(data.getTitle());
            ((TextView)this.itemView.findViewById(R.id.subtitleText)).setVisibility(View.GONE);
            // Writes this holder's current adapter position into a static field of
            // RemediesMainActivity on each bind, so the stored value follows whichever row was
            // bound most recently.
            RemediesMainActivity.Companion.setSortPage(this.getAdapterPosition());

            // Null and zero both show a literal "0" without calling the formatter; any other
            // value, such as 1500, is formatted by CompactNumberFormatter.
            if (data.getLikesCount() == null || data.getLikesCount() == 0) {
                ((TextView)this.itemView.findViewById(R.id.likesCountText)).setText("0");
            } else {
                final TextView likesView = (TextView)this.itemView.findViewById(R.id.likesCountText);
                final Integer likesCount = data.getLikesCount();
                Intrinsics.checkNotNull(likesCount);

                final int likes  = likesCount.intValue();
                final String format =CompactNumberFormatter.format(likes);
                likesView.setText(format);
            }

            // Follows the same rule as likes: a null or zero share count shows "0".
            if (data.getShares() == null || data.getShares() == 0) {
                ((TextView)this.itemView.findViewById(R.id.sharesCountText)).setText("0");
            } else {
                final TextView sharesView = (TextView)this.itemView.findViewById(R.id.sharesCountText);
                final Integer sharesCount = data.getShares();
                Intrinsics.checkNotNull(sharesCount);

                final int shares = sharesCount.intValue();
                final String sharesText = CompactNumberFormatter.format(shares);
                sharesView.setText(sharesText);
            }

            // Follows the same rule for dislikes: null or zero shows "0".
            if (data.getDislikesCount() == null || data.getDislikesCount() == 0) {
                ((TextView)this.itemView.findViewById(R.id.dislikesCountText)).setText("0");
            } else {
                final TextView dislikesView = (TextView)this.itemView.findViewById(R.id.dislikesCountText);
                final Integer dislikesCount = data.getDislikesCount();
                Intrinsics.checkNotNull(dislikesCount);

                final int dislikes = dislikesCount.intValue();
                final String dislikesText = CompactNumberFormatter.format(dislikes);
                dislikesView.setText(dislikesText);
            }

            // Unlike the other counts, only null shows a literal "0"; a view count of zero still
            // goes through CompactNumberFormatter.
            if (data.getViews() != null) {
                final TextView viewsView = (TextView)this.itemView.findViewById(R.id.viewsCountText);
                final Integer viewsCount = data.getViews();
                Intrinsics.checkNotNull(viewsCount);

                final int views = viewsCount.intValue();
                final String viewsText =CompactNumberFormatter.format(views);
                viewsView.setText(viewsText);

            } else {
                ((TextView)this.itemView.findViewById(R.id.viewsCountText)).setText("0");
            }

            // With no currentUserStat, both icons are reset to the default color and enabled.
            if (data.getCurrentUserStat() != null) {
                // A likeDislike of 1 marks a like: the like icon turns red and is disabled so its
                // click listener cannot fire again, and the dislike icon is reset and enabled. A
                // value of 2 mirrors this for dislike; any other value, including null, resets
                // both icons.
                final CurrentUserStatAyurveda currentUserStat = data.getCurrentUserStat();
                Intrinsics.checkNotNull(currentUserStat);
                final Integer likeDislike = currentUserStat.getLikeDislike();
                if (likeDislike != null && likeDislike == 1) {
                    ((ImageView)this.itemView.findViewById(R.id.likeIcon))
                            .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_color_red));
                    ((ImageView)this.itemView.findViewById(R.id.dislikeIcon))
                            .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                    ((ImageView)this.itemView.findViewById(R.id.likeIcon)).setEnabled(false);
                    ((ImageView)this.itemView.findViewById(R.id.dislikeIcon)).setEnabled(true);
                } else {
                    // Reads currentUserStat again instead of reusing the earlier local; both reads
                    // come from the same data object.
                    final CurrentUserStatAyurveda currentUserStat1 = data.getCurrentUserStat();
                    Intrinsics.checkNotNull(currentUserStat1);
                    final Integer likeDislike1 = currentUserStat1.getLikeDislike();
                    if (likeDislike1 != null &&likeDislike1 == 2) {
                        ((ImageView)this.itemView.findViewById(R.id.likeIcon))
                                .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                        ((ImageView)this.itemView.findViewById(R.id.dislikeIcon))
                                .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_color_red));
                        ((ImageView)this.itemView.findViewById(R.id.dislikeIcon)).setEnabled(false);
                        ((ImageView)this.itemView.findViewById(R.id.likeIcon)).setEnabled(true);
                    } else {
                        ((ImageView)this.itemView.findViewById(R.id.likeIcon))
                                .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                        ((ImageView)this.itemView.findViewById(R.id.dislikeIcon))
                                .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                        ((ImageView)this.itemView.findViewById(R.id.dislikeIcon)).setEnabled(true);
                        ((ImageView)this.itemView.findViewById(R.id.likeIcon)).setEnabled(true);
                    }
                }
            } else {
                ((ImageView)this.itemView.findViewById(R.id.likeIcon))
                        .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                ((ImageView)this.itemView.findViewById(R.id.dislikeIcon))
                        .setColorFilter(ContextCompat.getColor((Context)RemediesAdapter.this.getContext(), R.color.Theme3_icon_color));
                ((ImageView)this.itemView.findViewById(R.id.dislikeIcon)).setEnabled(true);
                ((ImageView)this.itemView.findViewById(R.id.likeIcon)).setEnabled(true);
            }
            // Loads data.getUrl() as a bitmap into the row image, scoped to the adapter's context.
            // A new into() call on the same ImageView replaces any earlier Glide request for that
            // view, so a recycled row does not keep loading the old image.
            Glide.with(RemediesAdapter.this.getContext())
                    .asBitmap()
                    .load(data.getUrl())
                    .apply(RemediesAdapter.this.getRequestOptions())
                    .into(((ImageView)this.itemView.findViewById(R.id.remedyImage)));

            ((AppCompatButton)this.itemView.findViewById(R.id.readMoreButton))
                    .setOnClickListener(v -> {
                        // Passes the position captured when this row was bound, not the holder's
                        // current adapter position.
                        onReadMoreClick(RemediesAdapter.this, this, data, position, v);
                    });

            ((ImageView)this.itemView.findViewById(R.id.shareIcon))
                    .setOnClickListener(v -> {
                        onShareClick(RemediesAdapter.this, this, data, position, v);
                    });

            ((ImageView)this.itemView.findViewById(R.id.likeIcon))
                    .setOnClickListener(v -> {
                        onLikeClick(RemediesAdapter.this, this, data, position, v);
                    });

            ((ImageView)this.itemView.findViewById(R.id.dislikeIcon))
                    .setOnClickListener(v -> {
                        onDislikeClick(RemediesAdapter.this, this, data, position, v);
                    });
        }

        /**
         * Each of these handlers forwards to the adapter's ItemCallback with the row view and a
         * fixed action string; the tapped view it receives is not forwarded.
         */
        private static final void onReadMoreClick(RemediesAdapter this$0,
                                                  RemediesViewHolder this$1,
                                                  Remedies $data,
                                                  int $position,
                                                  View it) {
            Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
            Intrinsics.checkNotNullParameter((Object)this$1, "this$1");
            Intrinsics.checkNotNullParameter((Object)$data, "$data");
            ItemCallback callback = this$0.getItemCallback();
            View itemView = this$1.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            callback.onItemAction(itemView, $data, $position, "Read_More");
        }

        private static final void onShareClick(RemediesAdapter this$0,
                                               RemediesViewHolder this$1,
                                               Remedies $data,
                                               int $position,
                                               View it) {
            Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
            Intrinsics.checkNotNullParameter((Object)this$1, "this$1");
            Intrinsics.checkNotNullParameter((Object)$data, "$data");
            ItemCallback callback = this$0.getItemCallback();
            View itemView = this$1.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The share action is reported with the string "Whats_App_share".
            callback.onItemAction(itemView, $data, $position, "Whats_App_share");
        }

        private static final void onLikeClick(RemediesAdapter this$0,
                                              RemediesViewHolder this$1,
                                              Remedies $data,
                                              int $position,
                                              View it) {
            Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
            Intrinsics.checkNotNullParameter((Object)this$1, "this$1");
            Intrinsics.checkNotNullParameter((Object)$data, "$data");
            ItemCallback callback = this$0.getItemCallback();
            View itemView = this$1.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            callback.onItemAction(itemView, $data, $position, "Like");
        }

        private static final void onDislikeClick(RemediesAdapter this$0,
                                                 RemediesViewHolder this$1,
                                                 Remedies $data,
                                                 int $position,
                                                 View it) {
            Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
            Intrinsics.checkNotNullParameter((Object)this$1, "this$1");
            Intrinsics.checkNotNullParameter((Object)$data, "$data");
            ItemCallback callback =this$0.getItemCallback();
            View itemView = this$1.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // "dislike" is lowercase while "Like" is capitalised, so callers that compare these
            // strings must match them exactly.
            callback.onItemAction(itemView, $data, $position, "dislike");
        }

    }

    /**
     * The view holder also calls this to resolve icon colours.
     */
    public final Context getContext(){
        return this.context;
    }

    public final RequestOptions getRequestOptions() {
        return this.requestOptions;
    }

    public final ItemCallback getItemCallback(){
        return this.itemCallback;
    }
}
