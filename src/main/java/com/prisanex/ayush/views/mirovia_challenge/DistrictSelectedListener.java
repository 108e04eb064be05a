/*
 * Copies the spinner's chosen district into the activity's district name and selected id fields.
 * The position indexes the activity's districts list, so that list must hold the districts in the
 * same order as the spinner's items. When nothing is selected, the previous values stay.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.view.View;
import android.widget.AdapterView;

import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList;

/**
 * Keeps the chosen district's name and id on the activity.
 */
final class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MiroViaChallengeMainActivity activity;

    DistrictSelectedListener(MiroViaChallengeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DistrictList district = (DistrictList) MiroViaChallengeMainActivity.access$getDistricts$p(activity).get(position);
        MiroViaChallengeMainActivity.access$setDistrict$p(activity, district.getName());
        MiroViaChallengeMainActivity.access$setSelectedId$p(activity, district.getId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
