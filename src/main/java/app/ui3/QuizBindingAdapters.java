/*
 * Data-binding setters that give a RecyclerView one reusable adapter: each setter first makes sure
 * the view has a layout manager and a BoundAdapter, then changes that adapter's layout id, items
 * or listener. Rows are inflated from the stored layout and bound through generic binding
 * variables, so any item layout that declares those variables works.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapters of the list screens: the RecyclerView shows each item in the given item layout,
 * whose binding takes the item as variable 7 and the listener as variable 5.
 */
public final class QuizBindingAdapters {

    /**
     * The layout id is read only when rows are created, so it must be set before the first rows
     * appear; a later change affects only newly created rows.
     */
    public static void setItemLayout(RecyclerView recyclerView, int layoutId) {
        adapterOf(recyclerView).layoutId = layoutId;
    }

    public static void setItems(RecyclerView recyclerView, List<?> items, ViewBinder listener) {
        BoundAdapter adapter = adapterOf(recyclerView);
        // A null list shows as empty, and the whole list is then redrawn.
        adapter.items = items == null ? new ArrayList<>() : items;
        adapter.listener = listener;
        adapter.notifyDataSetChanged();
    }

    private static BoundAdapter adapterOf(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // Any other adapter already set is replaced, while an existing BoundAdapter is kept, so
        // both setters work on the same one.
        if (!(recyclerView.getAdapter() instanceof BoundAdapter)) {
            recyclerView.setAdapter(new BoundAdapter());
        }
        return (BoundAdapter) recyclerView.getAdapter();
    }

    static final class BoundAdapter extends RecyclerView.Adapter<BoundAdapter.Holder> {
        int layoutId;
        List<?> items = new ArrayList<>();
        ViewBinder listener;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.binding.setVariable(7, items.get(position));
            holder.binding.setVariable(5, listener);
            // Applying the binding now gives the row its values in this same pass.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            Holder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
