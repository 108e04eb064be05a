/*
 * Shows a four-row menu in a vertical RecyclerView and opens a different screen for each row.
 * onCreate inflates the layout and stores its binding before populateDashboard runs, because
 * populateDashboard reads the list view from that binding. Inside populateDashboard, ItemBinder
 * fills one row's title, icon and colors, ItemClickHandler maps the tapped position to a target
 * activity, and the item list is added last. The row order in the item list and the case numbers
 * in the click switch must stay in step.
 */
package com.prisanex.ayush.views.live_yoga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.ui2.UiExtensionsKt;
import app.databinding.RecyclerLayoutBinding;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity;

import java.util.List;

public final class ActivityLiveYoga extends MainActivity {
    /**
     * Set once in onCreate from the inflated layout; populateDashboard depends on it being
     * assigned first.
     */
    private RecyclerLayoutBinding binding;

    private final void populateDashboard() {
        // Row binder handed to ClickableAdapter as a three-argument function of row view, item and
        // position.
        final class ItemBinder extends Lambda<Unit> implements Function3<View, DashItem, Integer, Unit> {

            ItemBinder() {
                super(3);
            }

            /**
             * The title is always set, but the icon and colors are applied only while the activity
             * context is non-null. The icon frame and the go arrow take the same color, picked by
             * position modulo the palette length so rows cycle through it: with a three-color
             * palette, row 3 reuses color 0 and row 4 reuses color 1. The content frame is always
             * white.
             */
            public final void bind(View view, DashItem item, int i) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                ((TextView)view.findViewById(R.id.tvTitle)).setText((CharSequence)item.getName());
                Context context = (Context)ActivityLiveYoga.this;
                if (context != null) {
                    ImageView iconView = (ImageView)view.findViewById(R.id.ivIcon);
                    Intrinsics.checkNotNullExpressionValue(iconView, "view.ivIcon");
                    UiExtensionsKt.loadImageRes(iconView, context, item.getIcon());
                    FrameLayout cardIcon = (FrameLayout)view.findViewById(R.id.cardIcon);
                    Intrinsics.checkNotNullExpressionValue(cardIcon, "view.cardIcon");
                    UiExtensionsKt.setShapeColor(cardIcon, ContextCompat.getColor(context, UiExtensionsKt.getCardColors()[i % UiExtensionsKt.getCardColors().length]));
                    FrameLayout cardContent = (FrameLayout)view.findViewById(R.id.cardContent);
                    Intrinsics.checkNotNullExpressionValue(cardContent, "view.cardContent");
                    UiExtensionsKt.setShapeColor(cardContent, ContextCompat.getColor(context, R.color.md_white_1000));
                    ImageView goView = (ImageView)view.findViewById(R.id.ivGo);
                    Intrinsics.checkNotNullExpressionValue(goView, "view.ivGo");
                    UiExtensionsKt.setBackgroundStyle(goView, ContextCompat.getColor(context, UiExtensionsKt.getCardColors()[i % UiExtensionsKt.getCardColors().length]), ContextCompat.getColor(context, R.color.app_layout_background), 1.0F, 3);
                }

            }

            @Override
            public Unit invoke(final View p1, final DashItem p2, final Integer p3 ) {
                // Unboxes the Integer position before delegating, and returns Unit to satisfy the
                // Kotlin function type.
                ItemBinder.this.bind(p1, p2, p3.intValue());
                return Unit.INSTANCE;
            }
        }
        final var binder = (Function3)(new ItemBinder());
        final ClickableAdapter adapter = new ClickableAdapter<DashItem>(R.layout.dash_main_list_item, binder);
        // Click handler receiving position, row view and the row's item; only the position decides
        // the destination.
        final class ItemClickHandler extends Lambda<Unit> implements Function3<Integer, View, Object, Unit> {

            ItemClickHandler() {
                super(3);
            }

            public final void onItemClick(int pos, View view, Object item) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "model");
                Intent intent;
                // Cases 0 to 3 follow the order of the item list built below: live sessions, video
                // gallery, then the gallery screen opened with "samvaad" or "yoga" as its mode
                // string. Any other position does nothing.
                switch(pos) {
                    case 0:
                        intent = new Intent(ActivityLiveYoga.this, YogaSessionTabActivity.class);
                        ActivityLiveYoga.this.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(ActivityLiveYoga.this, VideoGalleryMainActivity.class);
                        ActivityLiveYoga.this.startActivity(intent);
                        break;
                    case 2:
                        intent = LiveYogaGalleryActivity.companion.createIntent(ActivityLiveYoga.this, "samvaad");
                        ActivityLiveYoga.this.startActivity(intent);
                        break;
                    case 3:
                        intent = LiveYogaGalleryActivity.companion.createIntent(ActivityLiveYoga.this, "yoga");
                        ActivityLiveYoga.this.startActivity(intent);
                        break;
                    default:
                }

            }

            @Override
            public Unit invoke(final Integer p1, final View p2, final Object p3 ) {
                ItemClickHandler.this.onItemClick(p1.intValue(), p2, p3);
                return Unit.INSTANCE;
            }
        }
        adapter.setOnItemClick((Function3)(new ItemClickHandler()));
        final RecyclerView recyclerView = binding.list;
        final Context context = recyclerView.getContext();
        // The layout manager and adapter are attached only when the RecyclerView has a context;
        // without a layout manager a RecyclerView lays out no rows.
        if (context != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        // Four entries whose order fixes which screen each position opens. The first and third
        // share the yoga icon, and the second and fourth share the video gallery drawable.
        final List items = java.util.Arrays.asList(new DashItem[]{new DashItem(this.getString(R.string.live_yoga), R.drawable.ic_yoga, "", null, 8, null), new DashItem(this.getString(R.string.yoga_gallery), com.prisanex.ayush.R.drawable.yoga_meditation_videogallery, "", null, 8, null), new DashItem(this.getString(R.string.samvaad_gallery), R.drawable.ic_yoga, "", null, 8, null), new DashItem(this.getString(R.string.live_yoga_gallery), com.prisanex.ayush.R.drawable.yoga_meditation_videogallery, "", null, 8, null)});
        adapter.addItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(this.getString(R.string.live_yoga));
        // The result is cast to RecyclerLayoutBinding, so activity_live_yoga must produce that
        // binding type or the cast throws ClassCastException.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView((Activity)this, R.layout.activity_live_yoga);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_live_yoga)");
        this.binding = (RecyclerLayoutBinding)contentBinding;
        this.populateDashboard();
    }


}
