/*
 * Lists doctors for a type and speciality taken from the intent, in a two-column grid with a
 * search box that filters them. When online, onCreate calls loadDoctors, which asks the view model
 * for doctors and, on a non-empty result, copies them into doctors and creates the adapter. When
 * offline it shows a no-internet message and returns before the search listener and button are
 * wired. Text changes go to the adapter's filter once it exists, and the search button opens the
 * phone dialer.
 */
package com.prisanex.ayush.views.telekavach;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.NetworkChecker;
import app.core.MainActivity;
import app.databinding.SearchHeaderBinding;
import app.specialty.DoctorsAdapter;
import app.specialty.TeleKavachDoctorsViewModel;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.telekavach.ResponseDataList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class ActivityTeleKavachDoctorList extends MainActivity {

    private SearchHeaderBinding binding;
    private TeleKavachDoctorsViewModel viewModel;
    /**
     * Both stay null when their extra is missing.
     */
    private String type;
    private String speciality;
    private List<ResponseDataList> doctors = new ArrayList<>();
    private DoctorsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tele_kavach_doctors);

        viewModel = new ViewModelProvider(this).get(TeleKavachDoctorsViewModel.class);

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("speciality")) {
            speciality = getIntent().getStringExtra("speciality");
        }

        binding.rvSearchResults.setLayoutManager(new GridLayoutManager(this,2));
        binding.rvSearchResults.setNestedScrollingEnabled(false);
        binding.rvSearchResults.setHasFixedSize(false);

        // ivSearch is wired to go back, not to search.
        binding.ivSearch.setOnClickListener(view -> onBackClicked());
        Boolean isNetworkAvailable = new NetworkChecker().isConnected(this);
        assert isNetworkAvailable != null;
        if (isNetworkAvailable) {
            loadDoctors();
        }else {
            NetworkChecker networkChecker = new NetworkChecker();
            networkChecker.showMessage(getString(R.string.no_internet_connection), binding.rvSearchResults);
            // Returning here means that when offline, the search box and the button get no
            // listeners.
            return;
        }
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until the first non-empty result arrives, adapter is null and typing is ignored.
                // After that, each change refilters by the full current text.
                if (adapter != null) adapter.getFilter().filter(String.valueOf(editable));
            }
        });
        // btnSearch opens the dialer rather than searching; see onCallClicked.
        binding.btnSearch.setOnClickListener(this::onCallClicked);
    }
    private void onBackClicked() {
        onBackPressed();
    }


    private void onCallClicked(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Uri number = Uri.parse("tel:5550100100");
        Intent desiredApp = new Intent(Intent.ACTION_DIAL, number);
        try {
            startActivity(desiredApp);
        } catch (SecurityException ignored) { }
    }

    private void loadDoctors() {
        // Both extras are required; Objects.requireNonNull throws NullPointerException if either
        // is null.
        viewModel.fetchDoctors(Objects.requireNonNull(type), Objects.requireNonNull(speciality), data -> {
            List<ResponseDataList> list = data.getData();
            // A null or empty result leaves the grid without an adapter, so the search filter
            // stays inactive.
            if (data.getData() != null && data.getData().size() > 0) {
                doctors.addAll(list);
                adapter = new DoctorsAdapter(doctors);
                binding.rvSearchResults.setAdapter(adapter);
            }
            return Unit.INSTANCE;
        });

        viewModel.getLoaderStatus().observe(this, this::onLoadingStatus);
    }

    /**
     * Shows progress while the view model reports loading and hides it otherwise.
     */
    private void onLoadingStatus(LoaderStatus status) {
        if (status.getLoading()) {
            showProgress();
        } else {
            hideProgress();
        }
    }

}
