/*
 * Shows doctor records in a RecyclerView, one inflated item_doctors_list row per record.
 * onCreateViewHolder inflates the row, and onBindViewHolder takes the record at the position and
 * hands it to DoctorViewHolder.bind. bind fills the name, experience, sector, organization and
 * photo, and sends row taps to the listener given at construction. The adapter keeps the caller's
 * list object itself, so clear() empties that same list before redrawing.
 */
package app.expert.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;

import java.util.List;


public final class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.DoctorViewHolder> {

    /**
     * Assigned directly from the constructor, so clear() and outside edits to this list change
     * what the adapter shows.
     */
    private List<DoctorsList> doctors;
    private Context activity;
    private final DoctorClickListener itemCallback;

    public DoctorsAdapter(List<DoctorsList> doctors, Context activity, DoctorClickListener itemCallback) {
        this.doctors = doctors;
        this.activity = activity;
        this.itemCallback = itemCallback;
    }

    public final DoctorClickListener getItemCallback() {
        return itemCallback;
    }

    /**
     * Receives the record of the tapped row.
     */
    public interface DoctorClickListener {
        void onItemClick(DoctorsList data);
    }

    public final class DoctorViewHolder extends RecyclerView.ViewHolder {

        public DoctorViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        public final void bind(DoctorsList data) {

            ((TextView) itemView.findViewById(R.id.tvDoctorName)).setText(data.getName());
            // A missing experience shows as empty text, and a value of 12 shows as "12 years". The
            // else branch also clears text left from a recycled row.
            if (data.getExperience() != null) {
                String experience = String.valueOf(data.getExperience());
                ((TextView) itemView.findViewById(R.id.tvDoctorExp)).setText(experience + " years");
            } else ((TextView) itemView.findViewById(R.id.tvDoctorExp)).setText("");

            ((TextView) itemView.findViewById(R.id.tvDoctorPost))
                    .setText(data.getMedical_sector() != null ? data.getMedical_sector() : "");
            ((TextView) itemView.findViewById(R.id.tvInstitution)).setText(data.getOrgazination_name());
            // fitCenter scales the photo to fit inside the view while keeping its aspect ratio.
            // The placeholder shows until the image loads.
            RequestOptions requestOptions = new RequestOptions().fitCenter();
            Glide.with(itemView.getContext())
                    .load(data.getImage_url())
                    .apply(requestOptions)
                    .placeholder(R.drawable.da_ic_man_user)
                    .into((ImageView) itemView.findViewById(R.id.ivDoctorImage));
            // The listener is replaced on every bind, so a recycled row reports the record it now
            // shows.
            itemView.setOnClickListener(view -> getItemCallback().onItemClick(data));
        }

    }

    @Override
    public DoctorsAdapter.DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctors_list, parent, false);
        return new DoctorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DoctorsAdapter.DoctorViewHolder holder, int position) {
        List<DoctorsList> doctors = this.doctors;
        // A null list or null entry leaves the row as it was last bound.
        if (doctors != null) {
            DoctorsList userInfo = doctors.get(position);
            if (userInfo != null) {
                holder.bind(userInfo);
            }
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    public final void clear() {
        List<DoctorsList> doctors = this.doctors;
        if (doctors != null) {
            doctors.clear();
        }
        // This runs even when the list is null, so the view is always refreshed.
        notifyDataSetChanged();
    }

}
