/*
 * Generic RecyclerView adapter that inflates one layout for every row and hands each row's view,
 * item and index to a caller-supplied onBind function. Items live in an internal ArrayList that
 * addItems and clearItems change, each change followed by a full notifyDataSetChanged refresh.
 * During bind, each ItemHolder registers itself as its row's click listener. On a click it reads
 * the current adapter position and reports position, view and item to the optional onItemClick
 * function.
 */
package app.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.UiExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public class ClickableAdapter<T> extends RecyclerView.Adapter<ClickableAdapter<T>.ItemHolder<T>> {
    private final int layoutRes;

    /**
     * Called on every bind with the row view, its item and the bind index, and shared by all
     * holders created here.
     */
    private final Function3<View, T, Integer, Unit> onBind;

    /**
     * Optional; while it is null, clicks on rows are ignored.
     */
    private Function3<? super Integer, ? super View, ? super T, Unit> onItemClick;

    private ArrayList<T> items = new ArrayList<>();

    /**
     * Refers to the same list object as items at construction, so additions made through addItems
     * are visible through it too.
     */
    private final ArrayList<T> itemList = this.items;

    public ClickableAdapter(int layoutRes, Function3<? super View, ? super T, ? super Integer, Unit> function3) {
        Intrinsics.checkNotNullParameter(function3, "onBind");
        this.layoutRes = layoutRes;
        onBind = (Function3<View, T, Integer, Unit>) function3;
    }

    public final Function3<Integer, View, T, Unit> getOnItemClick() {
        return (Function3) onItemClick;
    }

    public final void setOnItemClick(Function3<? super Integer, ? super View, ? super T, Unit> function3) {
        onItemClick = function3;
    }

    public final void clearItems() {
        ((List<T>) items).clear();
        notifyDataSetChanged();
    }

    public final ArrayList<T> getItems() {
        return items;
    }

    /**
     * A null list is rejected; an empty list adds nothing but still runs notifyDataSetChanged().
     */
    public final void addItems(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder<T> onCreateViewHolder(ViewGroup p0, int p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // p1, the view type, plays no part: every row inflates the same layoutRes.
        return new ItemHolder<T>(UiExtensionsKt.inflateView(p0, layoutRes), onBind);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemHolder<T> itemHolder, int p1) {
        Intrinsics.checkNotNullParameter(itemHolder, "holder");
        // p1 serves both as the index into items and as the index passed on to onBind.
        itemHolder.bind(items.get(p1), p1);
    }

    public final class ItemHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View itemView;

        private final Function3<View, T, Integer, Unit> bindCallback;

        public ItemHolder(View view, Function3<? super View, ? super T, ? super Integer, Unit> function3) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(function3, "onBind");
            this.itemView = view;
            this.bindCallback = (Function3<View, T, Integer, Unit>) function3;
        }

        public final void bind(T t, int index) {
            this.itemView.setOnClickListener(this);
            this.bindCallback.invoke(this.itemView, t, index);
        }

        @Override
        public void onClick(View item) {
            Function3 function3 = ClickableAdapter.this.getOnItemClick();
            if (function3 != null) {
                // Both the position and the item are looked up through getAdapterPosition() when the click happens,
                // not from the index passed to bind.
                Integer position = Integer.valueOf(getAdapterPosition());
                // NO_POSITION (-1) occurs when the row is no longer backed by a bound adapter
                // position, for example after notifyDataSetChanged and before the next layout
                // pass. The click is then dropped instead of indexing items with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intrinsics.checkNotNull(item);
                function3.invoke(position, item, ClickableAdapter.this.getItems().get(position));
            }
        }
    }
}
