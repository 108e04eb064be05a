package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Binding adapters of the list screens: the RecyclerView gets an adapter that inflates the item
 * layout through data binding and sets each row's item (variable 7) and listener (variable 5).
 */
public class QuizBindingAdapters {

    public static void setItemLayout(RecyclerView recyclerView, int layoutId) {
        recyclerView.setAdapter(new ItemsAdapter(layoutId));
    }

    public static void setItems(RecyclerView recyclerView, ObservableList<?> items, ViewBinder<?> listener) {
        ItemsAdapter adapter = (ItemsAdapter) recyclerView.getAdapter();
        adapter.items = items != null ? items : Collections.emptyList();
        adapter.listener = listener;
        adapter.notifyDataSetChanged();
    }

    static final class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.Holder> {
        final int layoutId;
        List<?> items = Collections.emptyList();
        ViewBinder<?> listener;

        ItemsAdapter(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.binding.setVariable(7, items.get(position));
            holder.binding.setVariable(5, listener);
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
