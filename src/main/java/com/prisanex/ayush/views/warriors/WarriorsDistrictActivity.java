/*
 * Shows a WarriorListFragment in the frameWarriors container and passes on the activity's district
 * text unchanged, under the same "districtWarriors" key.
 */
package com.prisanex.ayush.views.warriors;

import android.os.Bundle;

import com.prisanex.ayush.R;

import app.core.MainActivity;
import app.warriors.WarriorListFragment;

/**
 * Hosts the warriors list; a "districtWarriors" extra (JSON of a district) is handed on to it.
 */
public final class WarriorsDistrictActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warriors_district);
        // Only on a fresh start: after recreation the fragment manager restores the fragment and
        // its arguments, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            WarriorListFragment fragment = new WarriorListFragment();
            Bundle args = new Bundle();
            args.putString("districtWarriors", getIntent().getStringExtra("districtWarriors"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.frameWarriors, fragment).commit();
        }
    }
}
