/*
 * Binds each control room's name and contact number to a row and passes taps to the listener's
 * dialContact. The filter always searches the full list given to the constructor and swaps its
 * matches in as the shown list. getItemCount and binding then follow the latest filter result.
 */
package controlrooms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.RoomItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Control rooms by name and number, filterable by name; a tap dials the room.
 */
public final class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.Holder> implements Filterable {
    /**
     * The list the filter searches. rooms starts as this same list and is replaced by each filter
     * result.
     */
    private final List<RoomItem> allRooms;
    private List<RoomItem> rooms;
    private final RoomClickListener listener;

    public interface RoomClickListener {
        void dialContact(RoomItem room);
    }

    public RoomsAdapter(List<RoomItem> rooms, Context context, RoomClickListener listener) {
        this.allRooms = rooms;
        this.rooms = rooms;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.control_rooms_main_activity_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RoomItem room = rooms.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvDistrict)).setText(room.getName());
        ((TextView) holder.itemView.findViewById(R.id.tvSubtitle)).setText(room.getContactNumber());
        // The listener gets the room bound here, not a position, so a tap dials that row's room
        // even after filtering.
        holder.itemView.setOnClickListener(v -> listener.dialContact(room));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case by upper-casing both sides. A null constraint becomes the
                // text "NULL", and an empty one matches every room, because every string contains
                // the empty string.
                String query = String.valueOf(constraint).toUpperCase();
                List<RoomItem> filtered = new ArrayList<>();
                for (RoomItem room : allRooms) {
                    // A null room name is compared as "NULL".
                    if (String.valueOf(room.getName()).toUpperCase().contains(query)) filtered.add(room);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, so the shown list is replaced there just
                // before the full redraw.
                rooms = (List<RoomItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
