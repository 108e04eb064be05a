/*
 * Lists WarriorItem rows, each showing a name, a "designation - district" subtitle and a user icon
 * tinted white, and filters them by name. allWarriors holds the full list and warriors the list on
 * screen. Both start as the same list object, so anything appended to the list returned by
 * getAllWarriors also shows in warriors until a filter result replaces it. The Filter searches
 * allWarriors for names containing the query, ignoring case. publishResults shows the hits, or
 * allWarriors when the query is empty or nothing matches. Rows have no click handling.
 */
package app.warriors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.WarriorItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui2.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class WarriorListAdapter extends RecyclerView.Adapter<WarriorListAdapter.WarriorViewHolder> implements Filterable {

    /**
     * In order to display the entire list after filtering
     */
    @Nullable
    private final List<WarriorItem> allWarriors;

    /**
     * The list on screen. It is reassigned by publishResults through setWarriors.
     */
    @Nullable
    private List<WarriorItem> warriors;
    @Nullable
    private Context context;

    @Nullable
    public final List<WarriorItem> getWarriors() {
        return this.warriors;
    }

    /**
     * Does not notify; the caller must redraw.
     */
    public final void setWarriors(@Nullable List<WarriorItem> warriors) {
        this.warriors = warriors;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final List<WarriorItem> getAllWarriors() {
        return this.allWarriors;
    }

    @Override
    public int getItemCount() {
        List<WarriorItem> warriors = this.warriors;
        // warriors must be non-null once attached, or checkNotNull throws.
        Intrinsics.checkNotNull(warriors);
        return warriors.size();
    }

    @Override
    public void onBindViewHolder(WarriorViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        WarriorViewHolder warriorViewHolder = holder;
        // Reads the field directly, so a null list binds nothing instead of throwing.
        if (warriors != null) {
            WarriorItem warriorItem = warriors.get(i);
            if (warriorItem != null)
                warriorViewHolder.bind(warriorItem);
        }
    }

    @Override
    public WarriorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.social_item_call_list, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new WarriorViewHolder(itemView);
    }

    @NotNull
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Nullable
            @Override
            protected FilterResults performFiltering(@NotNull CharSequence charSequence) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                FilterResults filterResults = new FilterResults();
                int count;
                // An empty query passes back the current list, but publishResults shows
                // allWarriors for an empty constraint regardless.
                if (charSequence.length() == 0) {
                    filterResults.values = WarriorListAdapter.this.getWarriors();
                    List<WarriorItem> currentWarriors = getWarriors();
                    Intrinsics.checkNotNull(currentWarriors);
                    count = currentWarriors.size();
                } else {
                    ArrayList<WarriorItem> filteredList = new ArrayList<>();
                    // Search the whole list, so that a shorter query widens the result again
                    List<WarriorItem> sourceWarriors = WarriorListAdapter.this.getAllWarriors();
                    // A non-empty query requires allWarriors to be non-null.
                    Intrinsics.checkNotNull(sourceWarriors);
                    Iterator<WarriorItem> iterator = sourceWarriors.iterator();

                    while (iterator.hasNext()) {
                        WarriorItem row = iterator.next();
                        String name = row.getName();
                        // Each warrior needs a non-null name, or filtering throws on the worker
                        // thread.
                        Intrinsics.checkNotNull(name);
                        String upperName = name.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperName, "this as java.lang.String).toUpperCase()");
                        String upperQuery = charSequence.toString().toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperQuery, "this as java.lang.String).toUpperCase()");
                        // ignoreCase is false here; case is ignored because both sides were
                        // upper-cased. For example, query "ram" becomes "RAM", which is found in
                        // "SITA RAM", so the row is kept.
                        if (StringsKt.contains(upperName, upperQuery, false)) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                    count = filteredList.size();
                }

                filterResults.count = count;
                return filterResults;
            }

            @Override
            protected void publishResults(@NotNull CharSequence charSequence, @NotNull FilterResults filterResults) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                Intrinsics.checkNotNullParameter(filterResults, "results");
                List<WarriorItem> warrior;
                // Zero hits falls back to the whole list: a query matching no name shows every
                // warrior, not an empty screen.
                if (filterResults.count != 0 && !Intrinsics.areEqual((Object) charSequence, (Object) "")) {
                    // Reached only for a non-empty constraint, whose performFiltering branch
                    // stored an ArrayList.
                    warrior = (ArrayList<WarriorItem>) filterResults.values;
                } else {
                    warrior = WarriorListAdapter.this.getAllWarriors();
                }

                // Replaces only the displayed list; allWarriors is left intact for the next
                // search.
                setWarriors(warrior);
                WarriorListAdapter.this.notifyDataSetChanged();
            }
        };
        return filter;
    }

    /**
     * Both fields alias the given list, so later appends to allWarriors also grow warriors until a
     * filter swaps it.
     */
    public WarriorListAdapter(@Nullable List<WarriorItem> warriors, @NotNull Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.warriors = warriors;
        this.context = activity;
        this.allWarriors = warriors;
    }

    public final class WarriorViewHolder extends RecyclerView.ViewHolder {
        public WarriorViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(@NotNull WarriorItem data) {
            Intrinsics.checkNotNullParameter(data, "data");

            ((TextView) this.itemView.findViewById(R.id.tvName)).setText((CharSequence) data.getName());
            TextView subtitleView = (TextView) this.itemView.findViewById(R.id.tvSubtitle);
            // Java string concatenation renders a null designation or district as "null";
            // otherwise it reads like "Nurse - Agra".
            subtitleView.setText(data.getDesignation() + " - " + data.getDistrict());
            ImageView userImage = (ImageView) this.itemView.findViewById(R.id.ivUser);
            Intrinsics.checkNotNullExpressionValue(userImage, "itemView.ivUser");
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            UiExtensionsKt.loadImageRes(userImage, context, R.drawable.db7_ic_user);
            // The white tint is applied after the image is loaded, on the same ImageView, on every
            // bind.
            userImage = (ImageView) this.itemView.findViewById(R.id.ivUser);
            ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
            userImage.setImageTintList(colorStateList);
        }
    }

}
