/*
 * Builds a menu of four cards in a vertical RecyclerView and opens a different screen for each
 * tapped position. setupList creates a ClickableAdapter with two lambdas: one fills each row's
 * title, icon and colours, and the other maps positions 0 to 3 to ActivityNaturalHerbs or to
 * LorrafenImagesActivity with a type string. onCreate must set the binding before it calls
 * setupList, because setupList reads binding.recyclerView. The order of the list passed to
 * addItems has to match the cases of the click switch.
 */
package com.prisanex.ayush.views.lorrafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MainActivity;
import app.databinding.LorrafenBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.ui2.UiExtensionsKt;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.natural_herbs.ActivityNaturalHerbs;

public final class ActivityAyushPathsala extends MainActivity {
    /**
     * Set once in onCreate from the activity_ayush_pathsala layout; only setupList reads it, for
     * its recyclerView.
     */
    private LorrafenBinding binding;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getString(R.string.ayush_pathsala));
        // Must come before setupList, which dereferences binding and would hit a null field
        // otherwise.
        this.binding = (LorrafenBinding) DataBindingUtil.setContentView(this, R.layout.activity_ayush_pathsala);

        setupList();
    }

    private final void setupList() {
        // The bind lambda runs for each row with the row view, its DashItem and its adapter
        // position, and returns Unit because the adapter expects a Kotlin function.
        final ClickableAdapter<DashItem> adapter = new ClickableAdapter<>(R.layout.dash_main_list_item, (view, item, position) -> {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "item");
            ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getName());

            // The enclosing activity supplies the context for image loading and colour lookup
            // below.
            MainActivity activity = ActivityAyushPathsala.this;
            if (activity != null) {
                ImageView ivIcon = view.findViewById(R.id.ivIcon);
                Intrinsics.checkNotNullExpressionValue(ivIcon, "view.ivIcon");
                UiExtensionsKt.loadImageRes(ivIcon, activity, item.getIcon());

                FrameLayout cardIcon = view.findViewById(R.id.cardIcon);
                Intrinsics.checkNotNullExpressionValue(cardIcon, "view.cardIcon");
                // The icon card colour cycles through getCardColors by position modulo its length,
                // so with three colours, position 4 would use index 1.
                UiExtensionsKt.setShapeColor(cardIcon, UiExtensionsKt.getColor(activity, UiExtensionsKt.getCardColors()[position % UiExtensionsKt.getCardColors().length]));

                FrameLayout cardContent = view.findViewById(R.id.cardContent);
                Intrinsics.checkNotNullExpressionValue(cardContent, "view.cardContent");

                // The content card is white for every row, whatever the position.
                UiExtensionsKt.setShapeColor(cardContent, UiExtensionsKt.getColor(activity, R.color.md_white_1000));

                ImageView ivGo = view.findViewById(R.id.ivGo);
                Intrinsics.checkNotNullExpressionValue(ivGo, "view.ivGo");
                // The arrow uses the same cycled colour as the icon card, with the app background
                // as its second colour, so a row's icon and arrow always match.
                UiExtensionsKt.setBackgroundStyle(ivGo, UiExtensionsKt.getColor(activity, UiExtensionsKt.getCardColors()[position % UiExtensionsKt.getCardColors().length]), UiExtensionsKt.getColor(activity, R.color.app_layout_background));
            }
            return Unit.INSTANCE;
        });
        // The click lambda takes (position, view, item), unlike the bind lambda's (view, item,
        // position).
        adapter.setOnItemClick((position, view, item) -> {
            Activity activity;
            Intent intent;


            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(item, "model");

            // Cases follow the order of the items given to addItems below, so reordering that list
            // without changing the switch opens the wrong screens.
            switch (position) {
                    case 0:
                        activity = ActivityAyushPathsala.this;
                        // The kitchen item opens the herbs screen directly, with no extras.
                        intent = new Intent(activity, ActivityNaturalHerbs.class);
                        activity.startActivity(intent);
                        break;

                    case 1:
                        activity = ActivityAyushPathsala.this;
                        // The string is sent as "lorrafen_type" and shown as "Ayurveda Pathsala"
                        // in the opened screen's title.
                        intent = LorrafenImagesActivity.intentFactory.createIntent(activity,"Ayurveda");
                        activity.startActivity(intent);

                        break;

                    case 2:
                        activity = ActivityAyushPathsala.this;
                        // With this type, the opened screen is titled "Homeopathy Pathsala".
                        intent = LorrafenImagesActivity.intentFactory.createIntent(activity,"Homeopathy");
                        activity.startActivity(intent);
                        break;
                    case 3:
                        activity = ActivityAyushPathsala.this;
                        intent = LorrafenImagesActivity.intentFactory.createIntent(activity, "Unani");
                        activity.startActivity(intent);


                        break;

                    // Positions beyond 3 do nothing and return at once.
                    default:
                        return Unit.INSTANCE;
                }

            return Unit.INSTANCE;
        });

        RecyclerView recyclerView = this.binding.recyclerView;
        Context context = recyclerView.getContext();
        // If the context were null, the adapter would never be attached, though addItems would
        // still fill it.
        if (context != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        // These four items become positions 0 to 3 in the click switch: kitchen, Ayurveda,
        // Homeopathy and Unani.
        adapter.addItems(kotlin.collections.CollectionsKt.listOf(
                   new DashItem(getString(R.string.str_ayurveda_kitchen), R.drawable.ic_kitchen_ayurveda,"",null, 8, null),
                new DashItem(getString(R.string.ayush_ayurveda_pathsala), R.drawable.ayurveda,"",null, 8, null),
                new DashItem(getString(R.string.ayush_homeopathy_pathsala), R.drawable.ic_patshala_homeopathy_white,"",null, 8, null),
                new DashItem(getString(R.string.ayush_unani_pathsala), R.drawable.ic_patshala_unani_white,"",null, 8, null)));
    }
}
