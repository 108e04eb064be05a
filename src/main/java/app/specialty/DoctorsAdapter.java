/*
 * Shows doctor entries in a RecyclerView and narrows them by a typed name. Two lists are kept:
 * allDoctors is the full source, and doctors is what the rows are bound from; both start as the
 * same list passed in. Each query builds a new list from allDoctors and swaps it into doctors,
 * then every row is redrawn.
 */
package app.specialty;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemHeaderBindingBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.telekavach.ResponseDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Tele-kavach doctor cards (photo and name), filterable by name.
 */
public final class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.Holder> implements Filterable {
    private final List<ResponseDataList> allDoctors;
    private List<ResponseDataList> doctors;

    public DoctorsAdapter(List<ResponseDataList> doctors) {
        this.allDoctors = doctors;
        this.doctors = doctors;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHeaderBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_tele_kavach_doctors, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ResponseDataList doctor = doctors.get(position);
        holder.binding.labelText.setText(doctor.getName());
        // The image is fitted inside the view, and the placeholder drawable is shown when loading
        // fails.
        Glide.with(holder.binding.getRoot().getContext())
                .load(doctor.getImage_url())
                .apply(new RequestOptions().fitCenter())
                .error(R.drawable.da_ic_man_user)
                .into(holder.binding.iconImage);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased, so the match ignores case, and an empty query matches
                // every name and brings back the full list. Searching allDoctors rather than
                // doctors lets a wider query undo a narrower one.
                String query = String.valueOf(constraint).toLowerCase();
                List<ResponseDataList> filtered = new ArrayList<>();
                for (ResponseDataList doctor : allDoctors) {
                    if (doctor.getName().toLowerCase().contains(query)) filtered.add(doctor);
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and this method on it, so the
                // shown list is only replaced here, followed by a full redraw.
                doctors = (List<ResponseDataList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemHeaderBindingBase binding;

        Holder(ItemHeaderBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
