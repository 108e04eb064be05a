/*
 * Lets the user search dispensaries by one of three inputs at a time: typed text, a district
 * picked in one spinner, or a block picked in another. onCreate reads the dispensary type from the
 * launching intent, then setupViews builds the result list, loads district and block options
 * through the view model, and attaches listeners. Each listener clears the other inputs, records
 * the active mode in searchMode and empties the result list. Tapping emptyText runs the search for
 * the current mode, and a non-empty response replaces the list contents.
 */
package com.prisanex.ayush.views.dispensary_locator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ClickableAdapter;
import app.core.MainActivity;
import app.databinding.SearchFilterBaseBinding;
import app.adapter2.BlockAdapter;
import dispensary.DispensarySearchViewModel;
import app.adapter2.DistrictAdapter;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.BlockItem;
import com.prisanex.ayush.model.DispensaryItem;
import com.prisanex.ayush.model.DistrictItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ActivityDispensarySearch extends MainActivity {
    /**
     * Callers use Companion.createIntent to launch this screen; it stores the type under the same
     * "dispensary_type" key that onCreate reads.
     */
    public static final Companion Companion = new Companion();

    private ClickableAdapter<DispensaryItem> dashMainAdapter;

    private List<DistrictItem> districtList = new ArrayList<>();
    private List<BlockItem> blockList = new ArrayList<>();
    private List<DispensaryItem> dispensaryList;

    /**
     * Stays "" when the intent carries no extras, and is passed unchanged to every view-model
     * call.
     */
    private String dispensaryType = "";
    // "1" = pin code, "2" = district, "3" = block
    private String searchMode = "";

    private SearchFilterBaseBinding binding;
    private DispensarySearchViewModel viewModel;

    /**
     * Neither selection is reset when the mode changes; only the one matching searchMode is read
     * when searching.
     */
    private DistrictItem selectedDistrict;
    private BlockItem selectedBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.dispensary_locator));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dispensary_search);
        viewModel = new ViewModelProvider(this).get(DispensarySearchViewModel.class);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dispensaryType = extras.getString("dispensary_type", "");
        }

        setupViews();
    }

    /**
     * Called on every mode switch so that results from the previous criteria are not left on
     * screen.
     */
    private void notifyAdapter() {
        dashMainAdapter.clearItems();
    }

    private void setupViews() {
        dashMainAdapter = new ClickableAdapter<>(
                R.layout.dispensary_search_item,
                (view, item, position) -> {
                    ((TextView) view.findViewById(R.id.dispensaryName)).setText(item.getDispensary_name());
                    ((TextView) view.findViewById(R.id.address)).setText(item.getAddress());
                    ((TextView) view.findViewById(R.id.addressLine)).setText(item.getDistrict().trim() + " - " +
                            item.getPincode());
                    return Unit.INSTANCE;
                }
        );
        // Item clicks are accepted but do nothing.
        dashMainAdapter.setOnItemClick((position, itemView, model) -> Unit.INSTANCE);

        RecyclerView recyclerView = binding.itemsList;
        Context context = recyclerView.getContext();
        // The layout manager and adapter are attached only when the list has a context.
        if (context != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(dashMainAdapter);
        }

        // emptyText serves as the search trigger and checks that the input for the current mode is
        // filled. In modes 2 and 3 the search text is normally empty, because selecting a spinner
        // item clears the field, and typing switches back to mode 1.
        binding.emptyText.setOnClickListener(v -> {
            if (searchMode.equals("1")) {
                if (!binding.searchInput.getText().toString().isEmpty()) {
                    searchDispensaries(dispensaryType, binding.searchInput.getText().toString(), "", "");
                } else {
                    Toast.makeText(this, "Please enter pin code", Toast.LENGTH_LONG).show();
                }
            } else if (searchMode.equals("2")) {
                if (selectedDistrict != null) {
                    // The district name from getDistrict is passed in the districtId position.
                    searchDispensaries(dispensaryType, binding.searchInput.getText().toString(), selectedDistrict.getDistrict(), "");
                } else {
                    Toast.makeText(this, "Please select district", Toast.LENGTH_LONG).show();
                }
            } else if (searchMode.equals("3")) {
                if (selectedBlock != null) {
                    searchDispensaries(dispensaryType, binding.searchInput.getText().toString(), "", selectedBlock.getBlock());
                } else {
                    Toast.makeText(this, "Please select block", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Please fill input data", Toast.LENGTH_LONG).show();
            }
        });
        viewModel.fetchDistricts(dispensaryType, districtResponse -> {
            hideProgress();
            // The "Select" placeholder sits at index 0, so spinner position n maps directly to
            // districtList.get(n), and the listener can ignore position 0.
            districtList.add(new DistrictItem("Select"));
            if (districtResponse.getData() != null && !districtResponse.getData().isEmpty()) {
                districtList.addAll(districtResponse.getData());
            }
            binding.secondSpinner.setAdapter(new DistrictAdapter(this, R.layout.simple_spinner_item, districtList));
            binding.secondSpinner.setOnItemSelectedListener(new DistrictSpinnerListener());
            return Unit.INSTANCE;
        });

        // shows the progress indicator with its default argument
        this.showProgress();
        viewModel.fetchBlocks(dispensaryType, blockResponse -> {
            hideProgress();
            // Same placeholder layout as the districts; blocks are shown in firstSpinner.
            blockList.add(new BlockItem("Select"));
            if (blockResponse.getData() != null && !blockResponse.getData().isEmpty()) {

                blockList.addAll(blockResponse.getData());
            }
            binding.firstSpinner.setAdapter(new BlockAdapter(this, R.layout.simple_spinner_item, blockList));
            binding.firstSpinner.setOnItemSelectedListener(new BlockSpinnerListener());
            return Unit.INSTANCE;
        });

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text switches to mode 1. Clearing the field in code produces
                // length 0 and leaves searchMode unchanged.
                if (s.length() > 0) {
                    clearInputsForMode("1");
                    searchMode = "1";
                    notifyAdapter();
                }
            }
        });
    }

    /**
     * Mode "1" resets both spinners, "2" clears the text and the block spinner, and any other
     * value (used for "3") clears the text and the district spinner. Setting a spinner back to 0
     * fires its listener with position 0, which is ignored, so resetting cannot change the mode.
     */
    private void clearInputsForMode(String mode) {
        switch (mode) {
            case "1": {
                binding.secondSpinner.setSelection(0);
                binding.firstSpinner.setSelection(0);
                break;
            }
            case "2": {
                binding.searchInput.getText().clear();
                binding.firstSpinner.setSelection(0);
                break;
            }
            default: {
                binding.searchInput.getText().clear();
                binding.secondSpinner.setSelection(0);

                break;
            }
        }
    }

    /**
     * Only one of pinOrAddress, districtId and cityId carries a value per call; cityId receives
     * the block name.
     */
    private void searchDispensaries(String dispensaryType, String pinOrAddress, String districtId, String cityId) {
        // shows the progress indicator with its default argument
        this.showProgress();
        viewModel.searchDispensaries(dispensaryType, pinOrAddress, districtId, cityId, response -> {
            hideProgress();
            // On null or empty data only a toast is shown and the adapter is left as it was.
            if (response.getData() != null && !response.getData().isEmpty()) {

                dispensaryList = response.getData();
                // Clearing before adding makes each result set replace the previous one instead of
                // appending to it.
                dashMainAdapter.clearItems();
                dashMainAdapter.addItems(dispensaryList);
            } else {
                Toast.makeText(this, "No Data Found", Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context context, String dispensaryType) {
            Intent intent = new Intent(context, ActivityDispensarySearch.class);
            if (dispensaryType != null) {
                intent.putExtra("dispensary_type", dispensaryType);
            }
            return intent;
        }
    }

    private class DistrictSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Position 0 is the placeholder, including the programmatic reset from
            // clearInputsForMode, so it never changes the mode.
            if (pos > 0) {
                clearInputsForMode("2");
                selectedDistrict = districtList.get(pos);
                searchMode = "2";
                notifyAdapter();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private class BlockSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            if (pos > 0) {
                // Unlike the district listener, the selection is stored before clearing;
                // clearInputsForMode("3") only touches the text and the district spinner, so
                // selectedBlock is kept.
                selectedBlock = blockList.get(pos);
                clearInputsForMode("3");
                searchMode = "3";
                notifyAdapter();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
