/*
 * Shows diseases as cards with a name, an image and a notification bell, and filters them by name.
 * Two lists drive it. originalDiseases is the full list given at construction. diseases is the
 * list on screen; it starts as that same object and is swapped by the filter or setDiseases.
 * getFilter matches the query as a case-insensitive substring against the full list, and
 * publishResults installs the result and refreshes. Card and bell taps are wired once per holder,
 * take their disease from the shown list at the holder's current adapter position, and go to the
 * DiseaseActionListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DiseaseCardBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDataResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiseaseListAdapter extends RecyclerView.Adapter<DiseaseListAdapter.DiseaseViewHolder> implements Filterable {
    @NotNull
    private final DiseaseListAdapter.DiseaseActionListener listener;

    /**
     * The list on screen. While a filter is active it is a new list separate from
     * originalDiseases; otherwise it is that very object.
     */
    @Nullable
    private List<DiseaseDataResponse> diseases;

    /**
     * The full list used for every search; it is never reassigned, so each query starts from all
     * diseases.
     */
    @NotNull
    private final List<DiseaseDataResponse> originalDiseases;

    /**
     * Replaces the entry at position in the shown list and redraws that row. Unfiltered, the shown
     * and full lists are one object, so the change persists. While a filter is active only the
     * filtered list changes, originalDiseases keeps the old entry, and that old entry returns once
     * the filter clears. A null shown list skips the write but still notifies.
     */
    public final void updateDisease(@NotNull DiseaseDataResponse remedies, int position) {
        Intrinsics.checkNotNullParameter(remedies, "remedies");
        List<DiseaseDataResponse> currentDiseases = this.diseases;
        if (currentDiseases != null) {
            currentDiseases.set(position, remedies);
        }

        this.notifyItemChanged(position);
    }

    /**
     * Indexes the shown list, so while a filter is active position follows the filtered order.
     */
    public final DiseaseDataResponse getDisease(int position) {
        return this.diseases.get(position);
    }

    @NotNull
    public final DiseaseListAdapter.DiseaseActionListener getListener() {
        return this.listener;
    }

    public final List<DiseaseDataResponse> getDiseases() {
        return this.diseases;
    }

    /**
     * Swaps the shown list without notifying; the caller must refresh, as publishResults does.
     */
    public final void setDiseases(@NotNull List<DiseaseDataResponse> diseases) {
        Intrinsics.checkNotNullParameter(diseases, "<set-?>");
        this.diseases = diseases;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering off the main thread
        // and publishResults on it.
        Filter filter = (Filter)(new Filter() {
            protected FilterResults performFiltering(CharSequence charSequence) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                FilterResults filteredList = new FilterResults();
                int size;
                // An empty query returns the shown list unchanged, and publishResults then swaps
                // in the full list because the query is empty.
                if (charSequence.length() == 0) {
                    filteredList.values = DiseaseListAdapter.this.getDiseases();
                    size = DiseaseListAdapter.this.getDiseases().size();
                } else {
                    ArrayList list = new ArrayList();
                    // search the full list so that a shorter query widens the result again
                    List diseases = DiseaseListAdapter.this.getOriginalDiseases();
                    Intrinsics.checkNotNull(diseases);
                    Iterator iterator = diseases.iterator();

                    while(true) {
                        DiseaseDataResponse remedies;
                        String diseaseName;
                        String searchText;
                        do {
                            // The loop ends when the full list is exhausted; matches keep their
                            // order from originalDiseases.
                            if (!iterator.hasNext()) {
                                filteredList.values = list;
                                size = list.size();
                                filteredList.count = size;
                                return filteredList;
                            }

                            // Both the name and the query are upper-cased with the default locale
                            // before the contains test. With query "fe", "Fever" is kept because
                            // FEVER contains FE, and "Cold" is dropped. A disease with a null name
                            // makes checkNotNull throw.
                            remedies = (DiseaseDataResponse)iterator.next();
                            diseaseName = remedies.getName();
                            Intrinsics.checkNotNull(diseaseName);
                            String upperName = diseaseName.toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(upperName, "this as java.lang.String).toUpperCase()");
                            diseaseName = upperName;
                            searchText = charSequence.toString().toUpperCase();
                            Intrinsics.checkNotNullExpressionValue(searchText, "this as java.lang.String).toUpperCase()");
                        } while(!StringsKt.contains(diseaseName, searchText, false));

                        list.add(remedies);
                    }
                }

                filteredList.count = size;
                return filteredList;
            }

            protected void publishResults(CharSequence charSequence, FilterResults results) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                Intrinsics.checkNotNullParameter(results, "results");
                DiseaseListAdapter adapter;
                List shownDiseases;
                // A query with no matches shows the full list rather than an empty one. For
                // example, "xyz" against [Fever, Cold] gives count 0, so both rows come back.
                if (results.count == 0 || Intrinsics.areEqual(charSequence, "")) {
                    adapter = DiseaseListAdapter.this;
                    shownDiseases = DiseaseListAdapter.this.getOriginalDiseases();
                    adapter.setDiseases(shownDiseases);
                    DiseaseListAdapter.this.notifyDataSetChanged();
                } else {
                    adapter = DiseaseListAdapter.this;
                    // For a non-empty query these values are the match list built in
                    // performFiltering.
                    shownDiseases = (ArrayList) results.values;
                    Intrinsics.checkNotNull(shownDiseases);
                    adapter.setDiseases(shownDiseases);
                    DiseaseListAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return filter;
    }

    @NotNull
    public final List<DiseaseDataResponse> getOriginalDiseases() {
        return this.originalDiseases;
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, which must be non-null by the time the view asks.
        return this.diseases.size();
    }

    @NotNull
    @Override
    public DiseaseListAdapter.DiseaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates diseases_and_herbs_item through data binding, unattached, since RecyclerView
        // attaches rows itself.
        DiseaseCardBinding diseaseBinding = (DiseaseCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.diseases_and_herbs_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(diseaseBinding, "adapterItemBinding");
        DiseaseListAdapter.DiseaseViewHolder viewHolder = new DiseaseListAdapter.DiseaseViewHolder(diseaseBinding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull DiseaseListAdapter.DiseaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DiseaseCardBinding binding = holder.getBinding();
        if (binding != null) {
            DiseaseDataResponse disease = null;
            List<DiseaseDataResponse> dList = getDiseases();
            if (dList != null) {
                disease = dList.get(position);
            }

            View rootView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.bindDisease(holder, disease, rootView);
        }

    }

    /**
     * Sets the name and loads the image, with the dashboard drawable shown while loading and on
     * error. The bell depends on is_user_notified: 1 shows the red bell and 0 the plain bell. Any
     * other value leaves whatever icon the reused view last showed.
     */
    public final void bindDisease(@NotNull DiseaseListAdapter.DiseaseViewHolder holder, @NotNull DiseaseDataResponse list, @NotNull View rootLayout) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
        DiseaseCardBinding binding = holder.getBinding();
        binding.diseaseNameText.setText(list.getName());
        BaseRequestOptions<?> fitCenterOptions = (new RequestOptions()).fitCenter();
        Intrinsics.checkNotNullExpressionValue(fitCenterOptions, "RequestOptions()\n                .fitCenter()");
        RequestOptions options = (RequestOptions)fitCenterOptions;
        Glide.with(rootLayout.getContext()).load(list.getImage_url()).apply(options).placeholder(R.drawable.theme3_bg_dashboard).error(R.drawable.theme3_bg_dashboard).into(binding.cardImage);
        if (list.is_user_notified() == 1) {
            holder.getBinding().notifyImage.setImageResource(R.drawable.da_ic_red_bell);
        } else if (list.is_user_notified() == 0) {
            holder.getBinding().notifyImage.setImageResource(R.drawable.da_ic_bell);
        }

    }

    /**
     * listItems becomes both the shown list and the full list as one shared object, so edits to it
     * before any filtering appear in both.
     */
    public DiseaseListAdapter(@NotNull List<DiseaseDataResponse> listItems, @NotNull DiseaseListAdapter.DiseaseActionListener itemCallback) {
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.diseases = listItems;
        this.listener = itemCallback;
        this.originalDiseases = listItems;
    }

    /**
     * onBellClick also receives the shown-list position, the same index that updateDisease and
     * getDisease use.
     */
    public interface DiseaseActionListener {
        void onBellClick(DiseaseDataResponse remedies, int position);

        void onDiseaseClick(DiseaseDataResponse remedies);
    }

    public final class DiseaseViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private DiseaseCardBinding binding;

        @NotNull
        public final DiseaseCardBinding getBinding() {
            return this.binding;
        }

        /**
         * Resolves the disease at tap time from the shown list, so after filtering it reports the
         * disease on the visible row.
         */
        private void onItemClick(DiseaseListAdapter this$0, DiseaseListAdapter.DiseaseViewHolder this$1, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            DiseaseListAdapter.DiseaseActionListener listener = this$0.getListener();
            List<DiseaseDataResponse> diseases = this$0.getDiseases();
            listener.onDiseaseClick(diseases == null ? null : diseases.get(this$1.getAdapterPosition()));
        }

        /**
         * Passes the holder's current shown-list index along with the disease at that index.
         */
        private void onBellClick(DiseaseListAdapter this$0, DiseaseListAdapter.DiseaseViewHolder this$1, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            DiseaseListAdapter.DiseaseActionListener listener = this$0.getListener();
            List<DiseaseDataResponse> diseases = this$0.getDiseases();
            listener.onBellClick(diseases == null ? null : diseases.get(this$1.getAdapterPosition()), this$1.getAdapterPosition());
        }

        public DiseaseViewHolder(@NotNull DiseaseCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
            binding.getRoot().getContext();
            // Listeners are attached once per holder rather than on each bind, because they look
            // up their disease only when tapped.
            this.itemView.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    DiseaseViewHolder.this.onItemClick(DiseaseListAdapter.this, DiseaseViewHolder.this, it);
                }
            }));
            this.binding.notifyImage.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View it) {
                    DiseaseViewHolder.this.onBellClick(DiseaseListAdapter.this, DiseaseViewHolder.this, it);
                }
            }));
        }
    }

}
