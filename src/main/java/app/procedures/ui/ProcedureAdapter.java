/*
 * Shows a list of SimpleProcedureData items as cards in a RecyclerView. For each row, bind renders
 * the HTML description in a WebView and shows the title and the like, dislike, view and share
 * counts. It also sets the like and dislike icon state from the user's stat and loads a background
 * image with Glide. Taps on read more, share, like and dislike go to the ItemCallback with a type
 * string and the row position. setProcedure replaces one entry and refreshes only that row.
 */
package app.procedures.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureData;
import com.prisanex.ayush.views.goodstyle_measures.GoodLifeStyleMeasureActivity;
import com.prisanex.ayush.views.simple_procedures.SimpleProcedureMainActivity;

import java.util.ArrayList;

import app.core.CompactNumberFormatter;

public final class ProcedureAdapter extends RecyclerView.Adapter<ProcedureAdapter.ProcedureViewHolder> {
    /**
     * Stored as given, not copied, so getItemCount and later binds read the caller's list
     * directly; only changes made through setProcedure notify the RecyclerView.
     */
    private ArrayList<SimpleProcedureData> procedures;
    /**
     * Used by bind for colour lookups and as the Glide load context.
     */
    private Context context;
    private final ItemCallback itemCallback;
    /**
     * Built once in the constructor and reused for every row's image load.
     */
    private final RequestOptions requestOptions;
    /**
     * Matched by substring, not equality, in the read-more click handler.
     */
    private final String category;

    public ProcedureAdapter(final ArrayList<SimpleProcedureData> procedures,
                            final Context activity,
                            final ItemCallback itemCallback,
                            String category) {
        this.procedures = procedures;
        this.itemCallback= itemCallback;
        this.context = activity;
        this.category=category;
        // Crops the image to fill its view, shows the launcher icon while loading and the list
        // background drawable if the load fails.
        this.requestOptions = new RequestOptions().
                centerCrop().placeholder(R.mipmap.ic_launcher).
                error(R.drawable.theme3_bg_list);
    }

    /**
     * position must be in the range 0 to getItemCount() - 1, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public SimpleProcedureData getProcedure(int position){
       return procedures.get(position);
    }

    public ItemCallback getItemCallback() {
        return itemCallback;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public String getCategory() {
        return category;
    }

    @NonNull
    @Override
    public ProcedureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t12_item_cards, parent, false);
        return new ProcedureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcedureViewHolder holder, int position) {
        // A null list or null entry skips bind, so a recycled row keeps whatever its views showed
        // last.
        if (null != procedures) {
            final SimpleProcedureData simpleProcedureData = procedures.get(position);
            if(null!=simpleProcedureData)
            holder.bind(simpleProcedureData,position);
        }

    }

    /**
     * Overwrites the entry in the shared list, so position must already exist; only that row is
     * rebound.
     */
    public void setProcedure(SimpleProcedureData simpleProcedure,int position) {
        procedures.set(position,simpleProcedure);
        notifyItemChanged(position);

    }


    @Override
    public int getItemCount() {
        return procedures.size();
    }

    public Context getContext() {
        return context;
    }


    /**
     * Keeps no view references: bind looks each view up with findViewById on every call.
     */
    public final class ProcedureViewHolder extends RecyclerView.ViewHolder{

        public ProcedureViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        public final void bind(final SimpleProcedureData simpleProcedureData, final int position){
            // A null description loads an empty page, which still replaces HTML left from an
            // earlier bind of this recycled row.
            WebView webView = itemView.findViewById(R.id.webView3);
            String description = simpleProcedureData.getDescription();
            webView.loadDataWithBaseURL(null, description == null ? "" : description, "text/html", "utf-8", null);
            ((TextView) itemView.findViewById(R.id.title)).setText(simpleProcedureData.getTitle());

            // A null or zero count shows the literal "0"; any other count goes through
            // CompactNumberFormatter.
            if (simpleProcedureData.getLikesCount()==null || simpleProcedureData.getLikesCount()==0)
                ((TextView) itemView.findViewById(R.id.like)).setText("0");
            else
                ((TextView) itemView.findViewById(R.id.like)).setText(CompactNumberFormatter.format(simpleProcedureData.getLikesCount()));

            if (simpleProcedureData.getDislikesCount()==null || simpleProcedureData.getDislikesCount()==0)
                ((TextView) itemView.findViewById(R.id.dislike)).setText("0");
            else
                ((TextView) itemView.findViewById(R.id.dislike)).setText(CompactNumberFormatter.format(simpleProcedureData.getDislikesCount()));


            // Views and shares check only for null, so a zero count is passed to
            // CompactNumberFormatter rather than short-circuited to "0".
            if (simpleProcedureData.getViews() != null)
                ((TextView) itemView.findViewById(R.id.views)).setText(CompactNumberFormatter.format(simpleProcedureData.getViews()));
            else
                ((TextView) itemView.findViewById(R.id.views)).setText("0");

            if (simpleProcedureData.getShares() != null)
                ((TextView) itemView.findViewById(R.id.share)).setText(CompactNumberFormatter.format(simpleProcedureData.getShares()));
            else
                ((TextView) itemView.findViewById(R.id.share)).setText("0");


            // likeDislike: 1 = liked by the current user, 2 = disliked
            if (null!=simpleProcedureData.getCurrentUserStat()) {
                // The icon for the user's current choice is tinted red and disabled, so only the
                // other choice can be tapped. Any other value, including null, tints both icons
                // neutral and enables both, as does a null getCurrentUserStat().
                if (simpleProcedureData.getCurrentUserStat().getLikeDislike() != null && simpleProcedureData.getCurrentUserStat().getLikeDislike() == 1) {
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_color_red));
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setEnabled(false);
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setEnabled(true);
                } else if (simpleProcedureData.getCurrentUserStat().getLikeDislike() != null && simpleProcedureData.getCurrentUserStat().getLikeDislike() == 2) {
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_color_red));
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setEnabled(true);
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setEnabled(false);

                } else {
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                    ((ImageView) itemView.findViewById(R.id.like_imv)).setEnabled(true);
                    ((ImageView) itemView.findViewById(R.id.dislike_imv)).setEnabled(true);
                }
            } else {
                ((ImageView) itemView.findViewById(R.id.like_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                ((ImageView) itemView.findViewById(R.id.dislike_imv)).setColorFilter(ContextCompat.getColor(getContext(), R.color.Theme3_icon_color));
                ((ImageView) itemView.findViewById(R.id.like_imv)).setEnabled(true);
                ((ImageView) itemView.findViewById(R.id.dislike_imv)).setEnabled(true);
            }

            // Loaded as a bitmap with the adapter's shared options; if the URL fails, the error
            // drawable from the constructor is shown instead.
            Glide.with(getContext())
                    .asBitmap()
                    .load(simpleProcedureData.getUrl())
                    .apply(getRequestOptions())
                    .into((ImageView) itemView.findViewById(R.id.bg_image));


            TextView readMore = itemView.findViewById(R.id.read_more);
            // The callback always runs first. The screen is then picked by substring of category,
            // checked in this order: the row position is kept for the list screen of that
            // category to scroll back to. Any other category runs only the callback.
            readMore.setOnClickListener((view)->{
                itemCallback.onItemAction(itemView,simpleProcedureData,position,"Read_More");
                if(getCategory().contains("goodlife")){
                    // getAdapterPosition gives the row's position at click time, which can differ
                    // from the bind-time position passed to the callback if items moved. It is
                    // RecyclerView.NO_POSITION while the adapter change is still pending layout.
                    GoodLifeStyleMeasureActivity.Companion.setPageIndex(getAdapterPosition());
                }else if(getCategory().contains("simplelife")){
                    SimpleProcedureMainActivity.PageNavigator.setSavedPage(getAdapterPosition());
                }
            });

            ImageView shareView = itemView.findViewById(R.id.share_imv);
            // The type strings differ in case ("Like" but "dislike"), so the callback must compare
            // them exactly as written here.
            shareView.setOnClickListener((v)->{
                itemCallback.onItemAction(itemView,simpleProcedureData,position,"Whats_App_share");
            });

            ImageView likeView = itemView.findViewById(R.id.like_imv);
            // The icon of the user's current choice is disabled, and a disabled view delivers no
            // click, so this fires only for a choice not already made.
            likeView.setOnClickListener((v)->{
                itemCallback.onItemAction(itemView,simpleProcedureData,position,"Like");
            });

            ImageView dislikeView = itemView.findViewById(R.id.dislike_imv);
            dislikeView.setOnClickListener((v)->{
                itemCallback.onItemAction(itemView,simpleProcedureData,position,"dislike");
            });


        }
    }


    /**
     * Receives the row view, the bound item, its bind-time position and one of the action strings
     * set in bind.
     */
    public interface ItemCallback {
        void onItemAction(View view, SimpleProcedureData data, int position, String type);
    }
}
