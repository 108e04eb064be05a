/*
 * A generic RecyclerView adapter that inflates one layout for every row, leaves filling each row
 * to a caller-supplied onBind function and reports row taps through an onItemClick function. The
 * adapter owns the item list, which starts empty. addItems appends to it and clearItems empties
 * it, and both refresh every row; setItem replaces a single entry. Each ViewHolder registers
 * itself as the click listener when it is bound. On a tap it looks up the item at its current
 * adapter position, so the click always matches what the row shows at that moment.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter<T>.ItemViewHolder<T>> {
    private final int layoutId;
    @NotNull
    private final Function3<View, T, Integer, Unit> onBind;
    /**
     * Backing list; index i is the item shown at adapter position i.
     */
    private ArrayList<T> items;
    private Function3<? super Integer, ? super View, ? super T, Unit> onItemClick;

    public ItemListAdapter(int layoutId, Function3<? super View, ? super T, ? super Integer, Unit> onBind,
                           Function3<? super Integer, ? super View, ? super T, Unit> onItemClick) {
        super();

        Intrinsics.checkNotNullParameter(onBind, "onBind");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.layoutId = layoutId;
        this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<T>();
    }

    @Override
    public void onBindViewHolder(ItemListAdapter<T>.ItemViewHolder<T> viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Runs on every rebind of a recycled holder, so onBind must overwrite everything a
        // previous item set on the view.
        viewHolder.bind(this.items.get(i), i);
    }

    @Override
    public ItemListAdapter<T>.ItemViewHolder<T> onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p0");
        return new ItemViewHolder<T>(UiExtensionsKt.inflateView(parent, this.layoutId), this.onBind);
    }

    /**
     * The position must already exist: ArrayList.set throws IndexOutOfBoundsException otherwise.
     * notifyItemChanged redraws only that row.
     */
    public final void setItem(T item, int position) {
        this.items.set(position, item);
        this.notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void clearItems() {
        items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current items rather than replacing them, then redraws every row.
     */
    public final void addItems(@NotNull List<? extends T> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show only after a
     * notify call.
     */
    public final ArrayList<T> getItems() {
        return this.items;
    }

    public final Function3<Integer, View, T, Unit> getOnItemClick() {
        return (Function3<Integer, View, T, Unit>) this.onItemClick;
    }

    public final class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View itemView;
        @NotNull
        private final Function3<View, T, Integer, Unit> onBind;

        public ItemViewHolder(@NotNull View view, Function3<? super View, ? super T, ? super Integer, Unit> onBind) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onBind, "onBind");
            this.itemView = view;
            this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        }

        public final void bind(T item, int position) {
            // The holder itself is the listener, so setting it again on each bind only replaces it
            // with the same object.
            this.itemView.setOnClickListener(this);
            this.onBind.invoke(this.itemView, item, position);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or laid out;
            // returning early avoids calling get(-1).
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The position is read at click time, not captured at bind. After items are inserted
            // above a row, a tap still maps to the item it now shows.
            ItemListAdapter.this.getOnItemClick().invoke(position, view, ItemListAdapter.this.getItems().get(position));
        }
    }
}
