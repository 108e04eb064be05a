/*
 * Shows a list of doctors as cards in a RecyclerView and reports a tapped card through
 * ItemCallback. Each bind fills in the name, experience, medical sector, organisation and photo,
 * with a row of asterisks in place of a missing experience or sector. It also attaches a click
 * listener that passes that card's doctor to the callback. The adapter works on the ArrayList it
 * is given, so clear also empties the caller's list before redrawing every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.DiseaseCardBinding2;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.DoctorViewHolder> {
    /**
     * Required at construction; every card click arrives here with the doctor of the tapped row.
     */
    private final ItemCallback itemCallback;
    private ArrayList<DoctorsList> doctors;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is reused
        // only at the position it was created for.
        return position;
    }

    public final void clear() {
        ArrayList<DoctorsList> list = this.doctors;
        if (list != null) {
            list.clear();
        }

        // Every row is redrawn after the list is emptied; with a null list nothing is cleared, but
        // the views still refresh.
        this.notifyDataSetChanged();
    }

    public final ItemCallback getItemCallback() {
        return this.itemCallback;
    }

    private static final void handleDoctorClick(DoctorsAdapter this$0, DoctorsList doctor, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ItemCallback callback = this$0.getItemCallback();
        // A click on a row bound with a null doctor throws here instead of reaching the callback.
        Intrinsics.checkNotNull(doctor);
        callback.onItemClick(doctor);
    }

    public final ArrayList<DoctorsList> getDoctors() {
        return this.doctors;
    }

    @Override
    public void onBindViewHolder(DoctorsAdapter.DoctorViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewDataBinding binding = (ViewDataBinding)holder.getBinding();
        if (binding != null) {
            ArrayList<DoctorsList> list = this.getDoctors();
            DoctorsList doctor = list != null ? list.get(position) : null;
            View rootView = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
            this.bindDoctor(holder, doctor, rootView);
        }

    }

    @Override
    public DoctorsAdapter.DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final DiseaseCardBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_doctors_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "adapterItemBinding");
        return new DoctorsAdapter.DoctorViewHolder(binding);
    }

    public final void bindDoctor(DoctorsAdapter.DoctorViewHolder holder, DoctorsList doctor, View rootLayout) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
        final DiseaseCardBinding2 binding = holder.getBinding();
        binding.tvDiseaseInfo.setText(doctor != null ? doctor.getName() : null);
        if ((doctor != null ? doctor.getExperience() : null) != null) {
            // Experience is turned into text with a suffix, so a value of 5 shows "5 years"; a
            // null doctor or null experience shows "******".
            String experience = String.valueOf(doctor.getExperience());
            binding.tvDiseaseName.setText(experience + " years");
        } else {
            binding.tvDiseaseName.setText("******");
        }

        // A missing sector shows the same asterisk placeholder as a missing experience.
        if ((doctor != null ? doctor.getMedical_sector() : null) != null) {
            binding.tvDiseaseExtra.setText((CharSequence)(doctor != null ? doctor.getMedical_sector() : null));
        } else {
            binding.tvDiseaseExtra.setText("******");
        }

        binding.tvDiseaseTag.setText((CharSequence)(doctor != null ? doctor.getOrgazination_name() : null));
        BaseRequestOptions fitCenterOptions = new RequestOptions().fitCenter();
        Intrinsics.checkNotNullExpressionValue(fitCenterOptions, "RequestOptions()\n                .fitCenter()");
        // Glide loads the photo fitted inside the view without cropping; if loading fails, it
        // shows the da_ic_man_user drawable.
        RequestOptions requestOptions = (RequestOptions) fitCenterOptions;
        ((RequestBuilder)Glide.with(rootLayout.getContext())
                .load(doctor != null ? doctor.getImage_url() : null)
                .apply(requestOptions)
                .error(R.drawable.da_ic_man_user))
                .into(binding.ivDisease);
        // Each bind replaces the previous listener, so a recycled card always reports the doctor
        // it currently shows.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DoctorsAdapter.handleDoctorClick(DoctorsAdapter.this, doctor, it);
            }
        });
    }

    @Override
    public int getItemCount() {
        ArrayList<DoctorsList> list = this.doctors;
        Integer size = list != null ? list.size() : null;
        // checkNotNull throws when the list is null, so the adapter needs a list even when it
        // holds no doctors.
        Intrinsics.checkNotNull(size);
        return size;
    }

    public DoctorsAdapter(ArrayList<DoctorsList> doctors, ItemCallback itemCallback) {
        super();
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
        this.doctors = doctors;
        this.itemCallback = itemCallback;
    }

    /**
     * Receives the doctor of a tapped card, called from the card's click listener on the main
     * thread.
     */
    public interface ItemCallback {
        void onItemClick(DoctorsList doctor);
    }

    public final class DoctorViewHolder extends RecyclerView.ViewHolder {
        private DiseaseCardBinding2 binding;

        public final DiseaseCardBinding2 getBinding() {
            return this.binding;
        }

        public DoctorViewHolder(DiseaseCardBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            binding.getRoot().getContext();
        }
    }
}
