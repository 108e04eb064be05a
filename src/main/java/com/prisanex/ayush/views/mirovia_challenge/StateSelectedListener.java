/*
 * Cascades a state choice into the district spinner. On selection it takes the StateList at that
 * position in the activity's states list and asks the view model for that state's districts. On
 * callback it replaces the activity's districts and districtNames lists and refreshes the adapter.
 * Both lists are cleared and refilled together, so one spinner position indexes the same district
 * in each.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList;
import com.prisanex.ayush.network.response.yogadaychallenge.StateList;

import kotlin.Unit;

/**
 * Loads the districts of the chosen state into the district spinner.
 */
final class StateSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MiroViaChallengeMainActivity activity;
    private final ArrayAdapter<String> districtAdapter;

    StateSelectedListener(MiroViaChallengeMainActivity activity, ArrayAdapter<String> districtAdapter) {
        this.activity = activity;
        this.districtAdapter = districtAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's states list directly, so the state spinner's items
        // must be in the same order as that list.
        StateList state = (StateList) MiroViaChallengeMainActivity.access$getStates$p(activity).get(position);
        MiroViaChallengeMainActivity.access$getViewModel$p(activity).fetchDistricts(state.getId(), list -> {
            MiroViaChallengeMainActivity.access$getDistricts$p(activity).clear();
            MiroViaChallengeMainActivity.access$getDistrictNames$p(activity).clear();
            MiroViaChallengeMainActivity.access$getDistricts$p(activity).addAll(list);
            for (DistrictList district : list) {
                MiroViaChallengeMainActivity.access$getDistrictNames$p(activity).add(district.getName());
            }
            districtAdapter.notifyDataSetChanged();
            // A spinner that keeps its position fires no selection, so the district it now shows
            // is kept here.
            Spinner districtSpinner = parent.getRootView().findViewById(R.id.spinnerDistrict);
            int shown = districtSpinner.getSelectedItemPosition();
            // The manual dispatch is skipped when the spinner shows nothing (-1) or its position
            // is past the new list, for example position 5 after a state with 3 districts.
            if (shown >= 0 && shown < list.size()) {
                // The spinner's own listener is called with a null view and with the position also
                // used as the id.
                districtSpinner.getOnItemSelectedListener().onItemSelected(districtSpinner, null, shown, shown);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
