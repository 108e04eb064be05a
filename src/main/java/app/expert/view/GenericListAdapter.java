/*
 * Adapts a list of any item type. The caller supplies the row layout id, a bind function and a
 * click function. Each ItemHolder calls onBind with its view, item and position. A tap goes back
 * through the adapter's onItemClick with the current adapter position, view and item. The list
 * only grows: addItems appends and then redraws every row.
 */
package app.expert.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class GenericListAdapter<T> extends RecyclerView.Adapter<GenericListAdapter<T>.ItemHolder<T>> {

    private final int layoutId;
    private final Function3<View, T, Integer, Unit> onBind;
    private Function3<? super Integer, ? super View, ? super T, Unit> onItemClick;
    /**
     * Created empty and owned by the adapter. getItems returns this same list, so edits made
     * through it show only after a notify call.
     */
    private ArrayList<T> items;

    @SuppressWarnings("unchecked")
    public GenericListAdapter(int layoutId, Function3<? super View, ? super T, ? super Integer, Unit> onBind,
            Function3<? super Integer, ? super View, ? super T, Unit> onItemClick) {
        this.layoutId = layoutId;
        this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<>();
    }

    public final ArrayList<T> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public final Function3<Integer, View, T, Unit> getOnItemClick() {
        return (Function3<Integer, View, T, Unit>) onItemClick;
    }

    public final class ItemHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View view;
        private final Function3<View, T, Integer, Unit> onBind;

        @SuppressWarnings("unchecked")
        public ItemHolder(View view, Function3<? super View, ? super T, ? super Integer, Unit> onBind) {
            super(view);
            this.view = view;
            this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        }

        public final void bind(T data, int position) {
            // The holder is its own listener. It reads the position at click time, so setting the
            // listener on each bind does not pin an old position.
            view.setOnClickListener(this);
            onBind.invoke(view, data, position);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION happens when the row was removed or the data changed before the next
            // layout; the tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is looked up again by the current position rather than the one passed to
            // bind.
            getOnItemClick().invoke(position, v, getItems().get(position));
        }

    }


    @Override
    public void onBindViewHolder(GenericListAdapter<T>.ItemHolder<T> holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public GenericListAdapter<T>.ItemHolder<T> onCreateViewHolder(ViewGroup p0, int p1) {
        return new ItemHolder<>(UiExtensionsKt.inflateView(p0, layoutId), onBind);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void addItems(List<? extends T> items) {
        this.items.addAll(items);
        // Every row is redrawn, not only the appended range.
        notifyDataSetChanged();
    }
}
