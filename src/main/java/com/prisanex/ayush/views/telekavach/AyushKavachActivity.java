/*
 * Shows a menu of three cards: ask an expert, audio consultation and video consultation. setupList
 * builds a ClickableAdapter that binds each row's title, icon and colours, and it routes taps by
 * row position. Position 0 opens AskOurExpertActivity. Position 1 shows a disclaimer dialog that
 * cannot be cancelled and whose accept button opens ActivityTeleKavach. Position 2 opens
 * ActivityWebView with a null argument. onCreate sets the title and binds the layout before
 * calling setupList.
 */
package com.prisanex.ayush.views.telekavach;

import static java.util.Arrays.asList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DisclaimerDialog;
import app.core.MainActivity;
import app.databinding.CardRecyclerBinding;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.ui2.UiExtensionsKt;

import com.prisanex.ayush.R;
import com.prisanex.ayush.views.askexpert.AskOurExpertActivity;
import com.prisanex.ayush.views.immunity_measures.ActivityWebView;

import kotlin.Unit;

public final class AyushKavachActivity extends MainActivity {

    private CardRecyclerBinding binding;

    private void setupList() {

        // The icon and arrow colours cycle through UiExtensionsKt.getCardColors() by position. For
        // example, with 4 colours, row 5 uses index 5 % 4 = 1.
        ClickableAdapter<DashItem> dashItemAdapter = new ClickableAdapter<DashItem>(R.layout.dash_main_list_item, (view, item,pos) -> {
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(item.getName());

            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            UiExtensionsKt.loadImageRes(ivIcon, this, item.getIcon());

            FrameLayout cardIcon = view.findViewById(R.id.cardIcon);
            UiExtensionsKt.setShapeColor(cardIcon, UiExtensionsKt.getColor(this,
                    UiExtensionsKt.getCardColors()[pos % UiExtensionsKt.getCardColors().length]));

            // The content card is white on every row; only the icon card and the arrow follow the
            // cycled colour.
            FrameLayout cardContent = view.findViewById(R.id.cardContent);
            UiExtensionsKt.setShapeColor(cardContent, UiExtensionsKt.getColor(this,
                    R.color.md_white_1000));

            ImageView ivGo = view.findViewById(R.id.ivGo);
            // The arrow background pairs the row's cycled colour with the app layout background
            // colour.
            UiExtensionsKt.setBackgroundStyle(ivGo, UiExtensionsKt.getColor(this,
                    UiExtensionsKt.getCardColors()[pos % UiExtensionsKt.getCardColors().length]),
                    UiExtensionsKt.getColor(this, R.color.app_layout_background));

            return Unit.INSTANCE;
        });

        dashItemAdapter.setOnItemClick((position, view, model) -> {

            // Cases follow the order of the items array below, so reordering that array changes
            // which screen each row opens. Any other position does nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(this, AskOurExpertActivity.class));
                    break;
                case 1: {
                    // DismissDialogListener.INSTANCE is passed as the dialog's callback, while the
                    // accept and close buttons are wired here by hand.
                    final DisclaimerDialog d = new DisclaimerDialog(
                            this, "teleKavach", "", DismissDialogListener.INSTANCE);
                    // With cancel turned off, the back key does not close the dialog; only the two
                    // buttons do.
                    d.setCancelable(false);
                    d.show();
                    d.findViewById(R.id.acceptButton).setOnClickListener(v ->{
                            d.dismiss();
                            startActivity(new Intent(this, ActivityTeleKavach.class));
                    });
                    d.findViewById(R.id.closeButton).setOnClickListener(v -> d.dismiss());
                    break;
                }
                case 2:
                    startActivity(ActivityWebView.Companion.createIntent(getApplicationContext(), null));
                    break;
            }
            return Unit.INSTANCE;
        });

        RecyclerView recyclerView = binding.rvAyushKavach;
        Context context = recyclerView.getContext();
        // The layout manager and adapter are attached only when the list view has a context.
        if (context != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(dashItemAdapter);
        }
        DashItem[] items = {
                new DashItem(getString(R.string.ask_our_expert), R.drawable.ic_expert, ""),
                new DashItem(getString(R.string.audio_consultation), R.drawable.ic_tele_kavach, ""),
                new DashItem(getString(R.string.video_consultation), R.drawable.yoga_meditation_videogallery, ""),
        };

        // Items are added after the adapter is attached, so the three rows appear in the order of
        // the array.
        dashItemAdapter.addItems(asList(items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.str_tele_kavach));
        // setupList reads binding.rvAyushKavach, so it must run after setContentView assigns
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach);
        setupList();
    }
}
