/*
 * Builds a menu screen from the shared menu layout: a title, a back button and three rows. Each
 * row is a DashItem carrying its label, its icon and the activity class it opens. A tap starts
 * that class directly, so adding a row only needs a new DashItem with its target.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.quiz.QuizMainActivity;

import java.util.Arrays;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import kotlin.Unit;

/**
 * Yoga-day challenge menu: the video challenge, the yoga art challenge and the quiz.
 */
public final class ActivityMiroViaChallengeTypes extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_types);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.yoga_day_2022);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // Each row shows its item's icon and name. The binder returns Unit because it is a Kotlin
        // function type.
        ClickableAdapter<DashItem> adapter = new ClickableAdapter<>(R.layout.user_family_information, (view, item, position) -> {
            ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(item.getIcon());
            ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
            return Unit.INSTANCE;
        });
        adapter.setOnItemClick((position, view, item) -> {
            // The target comes from the tapped item itself, so the row order and the targets
            // cannot drift apart.
            startActivity(new Intent(this, item.getClassName()));
            return Unit.INSTANCE;
        });
        adapter.addItems(Arrays.asList(
                new DashItem(getString(R.string.live_yoga), R.drawable.ic_yoga, "", MiroViaChallengeMainActivity.class),
                new DashItem(getString(R.string.yoga_art), R.drawable.group_yoga, "", YogaArtMainActivity.class),
                new DashItem(getString(R.string.live_quiz), R.drawable.ic_yoga, "", QuizMainActivity.class)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
