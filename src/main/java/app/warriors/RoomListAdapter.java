/*
 * Shows NewDatum entries as district rows and forwards a tap to a RoomClickListener. Each subtitle
 * is a string resource followed by the entry's total. Two references are kept: allRooms, fixed at
 * construction, and rooms, the list on screen; both start as the same list. The Filter matches
 * districts against the query without regard to case, searching allRooms. publishResults then
 * points rooms at the hits, or back at allRooms when the query is empty or nothing matches, and
 * redraws every row. As with any android.widget.Filter, performFiltering runs on a worker thread
 * and publishResults on the UI thread.
 */
package app.warriors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.NewDatum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> implements Filterable {
    /**
     * In order to display the entire list after filtering
     */
    @Nullable
    private final List<NewDatum> allRooms;

    /**
     * Invoked with the bound NewDatum when its row is tapped.
     */
    @NotNull
    private final RoomClickListener itemCallback;
    /**
     * The list on screen. It is replaced on each filter result, while allRooms keeps the full set.
     */
    @Nullable
    private List<NewDatum> rooms;
    @Nullable
    private Context context;

    @Nullable
    public final List<NewDatum> getRooms() {
        return this.rooms;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter, as publishResults does.
     */
    public final void setRooms(@Nullable List<NewDatum> rooms) {
        this.rooms = rooms;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final RoomClickListener getItemCallback() {
        return this.itemCallback;
    }

    @Nullable
    public final List<NewDatum> getAllRooms() {
        return this.allRooms;
    }

    @Override
    public int getItemCount() {
        List<NewDatum> rooms = this.rooms;
        // rooms must be non-null once the adapter is attached; checkNotNull throws a
        // NullPointerException otherwise.
        Intrinsics.checkNotNull(rooms);
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<NewDatum> rooms = this.rooms;
        if (rooms != null) {
            NewDatum roomData = rooms.get(i);
            // A null entry is not bound.
            if (roomData != null) {
                holder.bind(roomData);
            }
        }

    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.control_rooms_main_activity_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new RoomViewHolder(itemView);
    }

    @NotNull
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @NotNull
            @Override
            protected FilterResults performFiltering(@NotNull CharSequence constraint) {
                Intrinsics.checkNotNullParameter(constraint, "constraint");
                FilterResults results = new FilterResults();
                int count;
                // An empty query returns the current rooms. publishResults ignores these values
                // anyway, because an empty constraint makes it fall back to allRooms.
                if (constraint.length() == 0) {
                    results.values = getRooms();
                    List<NewDatum> currentRooms = RoomListAdapter.this.getRooms();
                    Intrinsics.checkNotNull(currentRooms);
                    count = currentRooms.size();
                } else {
                    ArrayList<NewDatum> filteredList = new ArrayList<>();
                    // Search the whole list, so that a shorter query widens the result again
                    List<NewDatum> sourceRooms = RoomListAdapter.this.getAllRooms();
                    // allRooms must be non-null whenever a non-empty query is filtered.
                    Intrinsics.checkNotNull(sourceRooms);
                    Iterator<NewDatum> iterator = sourceRooms.iterator();

                    while (iterator.hasNext()) {
                        NewDatum row = iterator.next();
                        String district = row.getDistrict();
                        // Every room must have a district; a null one throws on the filter's
                        // worker thread.
                        Intrinsics.checkNotNull(district);
                        // toUpperCase without a locale uses the device's default locale, and the
                        // query is converted the same way, so both sides match.
                        String upperDistrict = district.toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperDistrict, "this as java.lang.String).toUpperCase()");
                        String upperConstraint = constraint.toString().toUpperCase();
                        Intrinsics.checkNotNullExpressionValue(upperConstraint, "this as java.lang.String).toUpperCase()");
                        // Case-insensitive substring match: query "ag" becomes "AG" and district
                        // "Agra" becomes "AGRA", which contains it, so the row is kept.
                        if (upperDistrict.contains(upperConstraint)) {
                            filteredList.add(row);
                        }
                    }

                    results.values = filteredList;
                    count = filteredList.size();
                }

                results.count = count;
                return results;
            }

            @Override
            protected void publishResults(@NotNull CharSequence constraint, @NotNull FilterResults results) {
                Intrinsics.checkNotNullParameter(constraint, "constraint");
                Intrinsics.checkNotNullParameter(results, "results");
                RoomListAdapter adapter;
                List<NewDatum> values;
                // A query with no hits shows the full list rather than an empty one. For example,
                // "zzz" gives count 0, so allRooms is shown.
                if (results.count != 0 && !Intrinsics.areEqual((Object) constraint, (Object) "")) {
                    adapter = RoomListAdapter.this;
                    // The cast only runs for a non-empty constraint, whose branch in
                    // performFiltering always stores an ArrayList.
                    values = (ArrayList<NewDatum>) results.values;
                } else {
                    adapter = RoomListAdapter.this;
                    values = RoomListAdapter.this.getAllRooms();
                }

                adapter.setRooms(values);
                // A full redraw is used because the row set may have changed anywhere.
                RoomListAdapter.this.notifyDataSetChanged();
            }
        };
        return filter;
    }

    public RoomListAdapter(@Nullable List<NewDatum> rooms, @NotNull Context activity, @NotNull RoomClickListener itemCallback) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.rooms = rooms;
        this.context = activity;
        this.itemCallback = itemCallback;
        // Both fields refer to the same list object until a filter result reassigns rooms.
        // allRooms is never reassigned.
        this.allRooms = rooms;
    }

    /**
     * Single callback for row taps.
     */
    public interface RoomClickListener {
        void onRoomSelected(NewDatum room);
    }

    public final class RoomViewHolder extends RecyclerView.ViewHolder {
        public RoomViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        @SuppressLint({"SetTextI18n"})
        public final void bind(@NotNull NewDatum data) {
            Intrinsics.checkNotNullParameter(data, "data");
            ((TextView) this.itemView.findViewById(R.id.tvDistrict)).setText((CharSequence) data.getDistrict());
            TextView subtitleView = (TextView) this.itemView.findViewById(R.id.tvSubtitle);
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            // stringPlus joins the resource text and the total with no separator in between.
            subtitleView.setText((CharSequence) Intrinsics.stringPlus(context.getString(R.string.active_warriors), data.getTotal()));
            ((ImageView) this.itemView.findViewById(R.id.ivArrow)).setBackground(null);
            ((ImageView) this.itemView.findViewById(R.id.ivArrow)).setImageResource(R.drawable.app_ic_arrow_right);
            // A new listener is made on each bind and captures this row's data, so a recycled
            // holder reports the item it currently shows.
            this.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    RoomListAdapter.this.getItemCallback().onRoomSelected(data);
                }
            }));
        }
    }

}
