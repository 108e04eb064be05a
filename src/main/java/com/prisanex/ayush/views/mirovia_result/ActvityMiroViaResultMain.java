/*
 * Menu screen that lists two fixed entries in a RecyclerView taken from a shared card layout.
 * onCreate inflates the layout through data binding and gets MiroViaResultViewModel, whose only
 * use here is the loader-status stream that drives the progress indicator. setupDashList then
 * builds the adapter, its row binder and its click handler, and fills the list. A tap at position
 * 0 opens ActvityMiroViaResult. A tap at position 1 starts the storage permission flow: an
 * explanatory dialog, a Dexter request, and a jump to the app's settings page after a permanent
 * denial.
 */
package com.prisanex.ayush.views.mirovia_result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.dashboard.DashItem;
import app.ui2.UiExtensionsKt;
import app.databinding.CardRecyclerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.mirovia.result.MiroViaResultViewModel;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;



import kotlin.jvm.functions.Function3;


import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/**
 * Two-entry menu. "Get Results" opens ActvityMiroViaResult, and "Get Participation Certificate"
 * opens the certificate screen once storage write permission is held.
 */
public final class ActvityMiroViaResultMain extends MainActivity {
    /**
     * Binding for activity_ayush_kavach, assigned in onCreate before setupDashList reads its
     * RecyclerView and availability card.
     */
    private CardRecyclerBinding binding;
    /**
     * Menu adapter created in setupDashList, which reads it back through checks that throw
     * UninitializedPropertyAccessException if it is unset.
     */
    private ClickableAdapter<DashItem> dashMainAdapter;
    private MiroViaResultViewModel viewModel;
    private String year = "2021";

    /**
     * Static bridge that lets the local click handler call the private downloadCertificate.
     */
    public static final void access$downloadCertificate(ActvityMiroViaResultMain actvityMiroViaResultMain) {
        actvityMiroViaResultMain.downloadCertificate();
    }

    /**
     * A result of 0 from checkCallingOrSelfPermission is PackageManager.PERMISSION_GRANTED, so a
     * held permission opens the certificate screen at once. Otherwise a dialog explains the need
     * first, and only its Okay button starts the actual request.
     */
    private final void downloadCertificate() {
        ActvityMiroViaResultMain actvityMiroViaResultMain = this;
        if (checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            startActivity(new Intent(actvityMiroViaResultMain, ActivityParticipationCertificateMain.class));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(actvityMiroViaResultMain);
        builder.setTitle("Storage Permission Required");
        builder.setMessage("Please give storage permission to store your participation certificate");
        builder.setPositiveButton("Okay", (dialogInterface, i) -> onStoragePermissionConfirmed(actvityMiroViaResultMain, dialogInterface, i));
        // Cancel closes the dialog and requests nothing.
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        builder.show();
    }

    /**
     * Dismisses the explanatory dialog first, then has Dexter check the permission and report to a
     * listener whose three callbacks decide what follows.
     */
    private static final void onStoragePermissionConfirmed(final ActvityMiroViaResultMain actvityMiroViaResultMain, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(actvityMiroViaResultMain, "this$0");
        dialogInterface.dismiss();
        Dexter.withContext(actvityMiroViaResultMain).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                Intrinsics.checkNotNull(permissionToken);
                // Continuing the token lets the system permission prompt go ahead instead of
                // leaving the request pending.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                // Only a permanent denial opens this app's details page in system settings, where
                // the user can still grant the permission. An ordinary denial or a null response
                // does nothing.
                if (permissionDeniedResponse != null && permissionDeniedResponse.isPermanentlyDenied()) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", actvityMiroViaResultMain.getPackageName(), null));
                    actvityMiroViaResultMain.startActivity(intent);
                }
            }

            @Override
            @SuppressLint({"MissingPermission"})
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                // A grant leads to the same certificate screen that downloadCertificate opens when
                // the permission was already held.
                Activity activity = actvityMiroViaResultMain;
                activity.startActivity(new Intent(activity, ActivityParticipationCertificateMain.class));
            }
        }).check();
    }

    private static final void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Must run after onCreate has set viewModel and binding. Each unset-field check throws, so the
     * assignment of null after it is never reached.
     */
    private final void setupDashList() {
        final ActvityMiroViaResultMain actvityMiroViaResultMain = this;
        MiroViaResultViewModel miroViaResultViewModel = this.viewModel;
        if (miroViaResultViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            miroViaResultViewModel = null;
        }
        // Loader status is the only view model data this screen observes, and it only toggles the
        // progress indicator.
        miroViaResultViewModel.getLoaderStatus().observe(this, loaderStatus -> handleLoaderStatus(actvityMiroViaResultMain, loaderStatus));
        // Fills a menu row with its title and icon, plus colours picked by position from the
        // shared card palette; the content card is always white.
        final class RowBinder extends Lambda implements Function3 {
            RowBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object view, Object item, Object position) {
                bindItem((View) view, (DashItem) item, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void bindItem(View view, DashItem dashItem, int i) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(dashItem, "item");
                ((TextView) view.findViewById(R.id.tvTitle)).setText(dashItem.getName());
                ActvityMiroViaResultMain actvityMiroViaResultMain2 = actvityMiroViaResultMain;
                ImageView imageView = (ImageView) view.findViewById(R.id.ivIcon);
                Intrinsics.checkNotNullExpressionValue(imageView, "view.ivIcon");
                UiExtensionsKt.loadImageRes(imageView, actvityMiroViaResultMain2, dashItem.getIcon());
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.cardIcon);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "view.cardIcon");
                // The palette index wraps with modulo, so rows cycle through the colours; with
                // four palette entries, the row at position 5 would use entry 1. The icon card and
                // the go arrow get the same colour for a given row.
                UiExtensionsKt.setShapeColor(frameLayout, UiExtensionsKt.getColor(actvityMiroViaResultMain2, UiExtensionsKt.getCardColors()[i % UiExtensionsKt.getCardColors().length]));
                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.cardContent);
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "view.cardContent");
                UiExtensionsKt.setShapeColor(frameLayout2, UiExtensionsKt.getColor(actvityMiroViaResultMain2, R.color.md_white_1000));
                ImageView imageView2 = (ImageView) view.findViewById(R.id.ivGo);
                Intrinsics.checkNotNullExpressionValue(imageView2, "view.ivGo");
                UiExtensionsKt.setBackgroundStyle(imageView2, UiExtensionsKt.getColor(actvityMiroViaResultMain2, UiExtensionsKt.getCardColors()[i % UiExtensionsKt.getCardColors().length]), UiExtensionsKt.getColor(actvityMiroViaResultMain2, R.color.app_layout_background));
            }
        }
        this.dashMainAdapter = new ClickableAdapter<>(R.layout.dash_main_list_item, new RowBinder());
        ClickableAdapter<DashItem> clickableAdapter = this.dashMainAdapter;
        if (clickableAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashMainAdapter");
            clickableAdapter = null;
        }
        // Click callback. Unlike RowBinder, the adapter passes the position first, then the view
        // and the item, and only the position decides the action.
        final class ClickHandler extends Lambda implements Function3 {
            ClickHandler() {
                super(3);
            }

            @Override
            public Object invoke(Object position, Object view, Object item) {
                onItemClick(((Number) position).intValue(), (View) view, item);
                return Unit.INSTANCE;
            }

            public final void onItemClick(int i, View view, Object obj) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(obj, "model");
                // Position 0 opens the results screen and position 1 the certificate flow,
                // matching the order of the items added below; any other position does nothing.
                if (i != 0) {
                    if (i == 1) {
                        ActvityMiroViaResultMain.access$downloadCertificate(ActvityMiroViaResultMain.this);
                    }
                } else {
                    ActvityMiroViaResultMain actvityMiroViaResultMain2 = ActvityMiroViaResultMain.this;
                    actvityMiroViaResultMain2.startActivity(new Intent(actvityMiroViaResultMain2, ActvityMiroViaResult.class));
                }
            }
        }
        clickableAdapter.setOnItemClick(new ClickHandler());
        CardRecyclerBinding cardRecyclerBinding = this.binding;
        if (cardRecyclerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cardRecyclerBinding = null;
        }
        RecyclerView recyclerView = cardRecyclerBinding.rvAyushKavach;
        Context context = recyclerView.getContext();
        // The layout manager and adapter are attached only when the RecyclerView reports a
        // context.
        if (context != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ClickableAdapter<DashItem> clickableAdapter2 = this.dashMainAdapter;
            if (clickableAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dashMainAdapter");
                clickableAdapter2 = null;
            }
            recyclerView.setAdapter(clickableAdapter2);
        }
        ClickableAdapter<DashItem> clickableAdapter3 = this.dashMainAdapter;
        if (clickableAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dashMainAdapter");
            clickableAdapter3 = null;
        }
        // Adds the two entries in a fixed order that the click handler relies on, so reordering
        // them changes which action each row starts.
        clickableAdapter3.addItems(CollectionsKt.listOf(new DashItem[]{new DashItem("Get Results", R.drawable.ic_download, "", null, 8, null), new DashItem("Get Participation Certificate", R.drawable.ic_download, "", null, 8, null)}));
        // Hides the layout's specialist-availability card.
        cardRecyclerBinding.cardSpecialistAvailability.setVisibility(View.GONE);
    }

    /**
     * Shows the progress indicator while loading is reported and hides it otherwise.
     */
    private static final void handleLoaderStatus(ActvityMiroViaResultMain actvityMiroViaResultMain, LoaderStatus loaderStatus) {
        Intrinsics.checkNotNullParameter(actvityMiroViaResultMain, "this$0");
        if (loaderStatus.getLoading()) {
            actvityMiroViaResultMain.showProgress();
        } else {
            actvityMiroViaResultMain.hideProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Yoga Day Results");
        ActvityMiroViaResultMain actvityMiroViaResultMain = this;
        // Data binding inflates the layout and returns its generated binding, which is cast to
        // CardRecyclerBinding for setupDashList.
        ViewDataBinding contentView = DataBindingUtil.setContentView(actvityMiroViaResultMain, R.layout.activity_ayush_kavach);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.layout.activity_ayush_kavach)");
        this.binding = (CardRecyclerBinding) contentView;
        ViewModel viewModel = new ViewModelProvider(actvityMiroViaResultMain).get(MiroViaResultViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(MiroViaResultViewModel::class.java)");
        this.viewModel = (MiroViaResultViewModel) viewModel;
        // Runs last because it reads both binding and viewModel, assigned above.
        setupDashList();
    }
}
