/*
 * A generic RecyclerView adapter whose rows are inflated from one layout resource and filled by
 * caller-supplied functions. The adapter owns an internal list that starts empty and is changed by
 * addItems, setItem and clearItems, each of which notifies the view. On bind, CallbackViewHolder
 * makes itself the row's click listener and hands the row view, item and position to onBind. A tap
 * then looks up the item at the holder's current adapter position and calls onItemClick with
 * position, view and item, in that order.
 */
package app.ui;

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

public final class CallbackListAdapter<T> extends RecyclerView.Adapter<CallbackListAdapter<T>.CallbackViewHolder<T>> {
    @NotNull
    private ArrayList<T> items;
    /**
     * The layout resource inflated for every row; viewType is never consulted, so all rows share
     * it.
     */
    private final int itemLayoutRes;

    /**
     * Called as (view, item, position) on every bind. Because rows are reused, it must set every
     * view field it depends on.
     */
    @NotNull
    private final Function3<View, T, Integer, Unit> onBind;

    /**
     * Called as (position, view, item), an argument order that differs from onBind.
     */
    @NotNull
    private Function3<? super Integer, ? super View, ? super T, Unit> onItemClick;

    /**
     * Returns the live list itself, so edits made through it are not announced and callers must
     * notify the adapter themselves.
     */
    @NotNull
    public final ArrayList<T> getItems() {
        return this.items;
    }

    @NotNull
    public final Function3<Integer, View, T, Unit> getOnItemClick() {
        return (Function3<Integer, View, T, Unit>) this.onItemClick;
    }

    /**
     * Replaces one entry and redraws only that row. positon must be from 0 to size minus 1, or
     * ArrayList.set throws IndexOutOfBoundsException; position 3 in a three-item list throws.
     */
    public final void setItem(T item, int positon) {
        this.items.set(positon, item);
        this.notifyItemChanged(positon);
    }

    /**
     * Appends in order and redraws every row; an empty argument adds nothing but still triggers
     * the full refresh.
     */
    public final void addItems(@NotNull List<? extends T> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Leaves zero rows and refreshes the whole view.
     */
    public final void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull CallbackListAdapter<T>.CallbackViewHolder<T> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position), position);
    }

    public CallbackListAdapter(int itemLayoutRes, @NotNull Function3<? super View, ? super T, ? super Integer, Unit> onBind, @NotNull Function3<? super Integer, ? super View, ? super T, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onBind, "onBind");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.itemLayoutRes = itemLayoutRes;
        this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<>();
    }

    @NotNull
    @Override
    public CallbackListAdapter<T>.CallbackViewHolder<T> onCreateViewHolder(@NotNull ViewGroup p0, int viewType) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Every holder gets the same onBind, so rows differ only in the item and position passed
        // to it.
        return new CallbackViewHolder<T>(UiExtensionsKt.inflateView(p0, this.itemLayoutRes), this.onBind);
    }

    public final class CallbackViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View itemView;

        @NotNull
        private final Function3<View, T, Integer, Unit> onBind;

        /**
         * The position given to onBind is the bind-time index. Clicks do not reuse it; they read
         * the holder's position when tapped.
         */
        public final void bind(T item, int position) {
            this.itemView.setOnClickListener(this);
            this.onBind.invoke(this.itemView, item, position);
        }

        @Override
        public void onClick(@NotNull View view) {
            Function3 clickCallback = CallbackListAdapter.this.getOnItemClick();
            // Read at click time, so it follows later inserts and removals. A tap while the
            // holder has no adapter position is dropped.
            Integer position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Intrinsics.checkNotNull(view);
            // The item is read from the adapter's list at that same position, so the callback gets
            // the entry now shown there.
            Object item = CallbackListAdapter.this.getItems().get(position);
            clickCallback.invoke(position, view, item);
        }

        public CallbackViewHolder(@NotNull View view, @NotNull Function3<? super View, ? super T, ? super Integer, Unit> onBind) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onBind, "onBind");
            this.itemView = view;
            this.onBind = (Function3<View, T, Integer, Unit>) onBind;
        }
    }

}
