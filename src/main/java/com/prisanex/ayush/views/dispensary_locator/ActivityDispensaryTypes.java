/*
 * Builds a menu screen from a shared layout: a title, a back button and a list of three systems of
 * medicine, each shown with an icon and a name. Tapping a row opens the dispensary search for the
 * matching stream.
 */
package com.prisanex.ayush.views.dispensary_locator;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

import java.util.Arrays;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import kotlin.Unit;

/**
 * Dispensary locator menu: the user picks a system of medicine, then searches its dispensaries.
 */
public final class ActivityDispensaryTypes extends MainActivity {
    /**
     * Stream keys are looked up by row position, so they must stay in the same order as the items
     * added below; for example, tapping the second row passes "homoeopathy".
     */
    private static final String[] STREAMS = {"ayurved", "homoeopathy", "unani"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_types);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.dispensary_locator);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // The binder fills each row's icon and name from its DashItem. It returns Unit because
        // Kotlin function types expect a Unit result.
        ClickableAdapter<DashItem> adapter = new ClickableAdapter<>(R.layout.user_family_information, (view, item, position) -> {
            ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(item.getIcon());
            ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
            return Unit.INSTANCE;
        });
        adapter.setOnItemClick((position, view, item) -> {
            startActivity(ActivityDispensarySearch.Companion.createIntent(this, STREAMS[position]));
            return Unit.INSTANCE;
        });
        adapter.addItems(Arrays.asList(
                new DashItem(getString(R.string.str_ayurveda), R.drawable.ayurveda, ""),
                new DashItem(getString(R.string.str_homoeopathy), R.drawable.ic_homepathy, ""),
                new DashItem(getString(R.string.str_unani), R.drawable.ic_uniani, "")));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
