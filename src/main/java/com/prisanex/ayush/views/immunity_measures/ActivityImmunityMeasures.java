/*
 * Builds the immunity-measures menu, a vertical list of four cards whose taps open other screens.
 * onCreate sets the title and inflates the layout through data binding, and only then calls
 * setupMeasureList, which reads the stored binding's list. setupMeasureList creates a
 * ClickableAdapter whose row-binding and click callbacks are Kotlin Function3 objects, attaches it
 * to the RecyclerView and finally adds the four DashItem rows. The click switch works by row
 * position, so it depends on the order in which the items array is filled.
 */
package com.prisanex.ayush.views.immunity_measures;

import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.UiExtensionsKt;
import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.databinding.RecyclerBinding;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.remedies.RemediesMainActivity;
import com.prisanex.ayush.views.simple_procedures.SimpleProcedureMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ActivityImmunityMeasures extends MainActivity {
    private RecyclerBinding binding;

    private final void setupMeasureList() {
        // The adapter inflates dash_main_list_item for each row and calls this callback through
        // invoke, which unboxes the index and returns Unit as the Kotlin function type requires.
        ClickableAdapter adapter = new ClickableAdapter<>(R.layout.dash_main_list_item, new Function3<View, DashItem, Integer, Unit>() {

            // Fills one row: the title text, the icon image, a palette colour for the icon card, a
            // white content card, and a go-arrow styled with the same palette colour over the
            // layout background colour.
            public final void bind(View view, DashItem item, int index) {
                ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getName());
                ActivityImmunityMeasures measures = ActivityImmunityMeasures.this;
                if (measures != null) {
                    ImageView icon = (ImageView) view.findViewById(R.id.ivIcon);
                    UiExtensionsKt.loadImageRes(icon, measures, item.getIcon());
                    FrameLayout cardIcon = (FrameLayout) view.findViewById(R.id.cardIcon);
                    // The icon colour cycles through the palette by row position
                    UiExtensionsKt.setShapeColor(cardIcon, UiExtensionsKt.getColor(measures, UiExtensionsKt.getCardColors()[index % UiExtensionsKt.getCardColors().length]));
                    FrameLayout cardContent = (FrameLayout) view.findViewById(R.id.cardContent);
                    UiExtensionsKt.setShapeColor(cardContent, UiExtensionsKt.getColor(measures, R.color.md_white_1000));
                    // The go-arrow reuses the row's palette colour, so with a three-colour palette
                    // rows 0 and 3 would share both their icon-card and arrow colours.
                    ImageView goIcon = (ImageView) view.findViewById(R.id.ivGo);
                    // Mask 12 leaves the last two style arguments at their defaults
                    UiExtensionsKt.setBackgroundStyle(goIcon, UiExtensionsKt.getColor(measures, UiExtensionsKt.getCardColors()[index % UiExtensionsKt.getCardColors().length]), UiExtensionsKt.getColor(measures, R.color.app_layout_background));
                }
            }

            @Override
            public Unit invoke(View view, DashItem item, Integer index) {
                this.bind(view, item, index);
                return Unit.INSTANCE;
            }
        });
        // Clicks are dispatched by adapter position only. The view and model arguments are
        // ignored, and positions outside 0..3 do nothing.
        adapter.setOnItemClick(new Function3<Integer, View, Object, Unit>() {

            public final void onItemClick(int position, View view, Object model) {
                switch (position) {
                    case 0:
                        // Position 0 is the first item, local simple measures. The procedure
                        // screen receives the immunity simple-measures string through its
                        // PageNavigator intent.
                        ActivityImmunityMeasures.this.startActivity(SimpleProcedureMainActivity.PageNavigator.newIntent(ActivityImmunityMeasures.this, ActivityImmunityMeasures.this.getString(R.string.immunity_simple_measures)));
                        break;
                    case 1:
                        ActivityImmunityMeasures.this.startActivity(new Intent(ActivityImmunityMeasures.this, RemediesMainActivity.class));
                        break;
                    case 2:
                        // Positions 2 and 3 both start a question flow, and each passes a
                        // different test-type code in its intent.
                        ActivityImmunityMeasures.this.startActivity(ImmunityActivity.factory.createIntent(ActivityImmunityMeasures.this, "getimmcal"));
                        break;
                    case 3:
                        ActivityImmunityMeasures.this.startActivity(PrakritiActivity.Companion.createIntent(ActivityImmunityMeasures.this, "getprakarti"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public Unit invoke(Integer position, View view, Object model) {
                this.onItemClick(position, view, model);
                return Unit.INSTANCE;
            }
        });
        // The layout manager and adapter are set only when the list reports a context.
        RecyclerView list = binding.list;
        Context context = list.getContext();
        if (context != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
        }

        // Mask 8 leaves the fourth item argument at its default
        DashItem[] items = new DashItem[4];
        String title = ActivityImmunityMeasures.this.getString(R.string.local_simple_measures);
        // The array index equals the click position, so moving an entry here means changing the
        // matching case in the click switch.
        items[0] = new DashItem(title, R.drawable.ic_kitchen_ayurveda, "", null, 8, null);
        title = ActivityImmunityMeasures.this.getString(R.string.ayush_ministry_measures);
        items[1] = new DashItem(title, R.drawable.ayurveda, "", null, 8, null);
        title = ActivityImmunityMeasures.this.getString(R.string.immunity_calculator);
        items[2] = new DashItem(title, R.drawable.ic_patshala_unani_white, "", null, 8, null);
        title = ActivityImmunityMeasures.this.getString(R.string.prakriti_calculator);
        items[3] = new DashItem(title, R.drawable.ic_patshala_homeopathy_white, "", null, 8, null);
        adapter.addItems(kotlin.collections.CollectionsKt.listOf(items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(this.getString(R.string.immunity_boosting_measures));
        // The cast expects the layout's generated binding to be a RecyclerBinding. Binding must be
        // stored before setupMeasureList reads binding.list.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_immunity_measures);
        this.binding = (RecyclerBinding) contentBinding;
        this.setupMeasureList();
    }
}
