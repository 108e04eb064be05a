/*
 * Shows the user's registrations in a list and lets them download and open a participation
 * certificate for any one of them. onCreate gets the view model, builds an adapter that fills each
 * row, attaches it to the RecyclerView, starts loading if needed, and observes the loader status
 * and the registrations list. A row's download button leads to checkStoragePermission, then
 * downloadCertificate (participation check, then download), then openFile, which launches a
 * viewer. The model and listAdapter fields are null until onCreate sets them, so everything else
 * relies on onCreate having run first.
 */
package com.prisanex.ayush.views.hgay;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistration;

import app.core.MainActivity;
import app.dashboard.ClickableAdapter;
import app.ui2.UiExtensionsKt;
import app.jalvero.HGAYViewModel;
import app.photoviewer.PhotoViewerDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;



import kotlin.Unit;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class HGAYRegistrations extends MainActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_yoga_month_registrations);
        ((TextView) findViewById(R.id.toolbarTitle)).setText(getString(R.string.cert_download_section));
        
        // The model is set before the adapter and observers, which read it through getModel().
        // ViewModelProvider returns the same instance across configuration changes, so data
        // already loaded survives recreation.
        setModel(
                new ViewModelProvider(this).get(HGAYViewModel.class)
        );
        
        // The bind lambda runs for each shown row, and rows are reused. For that reason every
        // view, including the image click listener, is set in both branches below.
        setListAdapter(new ClickableAdapter<>(R.layout.yoga_month_registration_list_item, (view, item, position) -> {
            
            ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
            ((TextView) view.findViewById(R.id.tvMobileNo)).setText("Mobile No. : " + item.getMobileNo());
            ((TextView) view.findViewById(R.id.tvType)).setText("Type : " + (item.isGroup() == null || (item.isGroup() != 1)?"Individual":"Group"));
            ((TextView) view.findViewById(R.id.tvParticipants)).setText("Participants : " + item.getNoOfParticipants());
            
            // createdAt must match yyyy-MM-dd HH:mm:ss, or the bind throws a RuntimeException. For
            // example, "2023-06-21 19:05:00" becomes "21 Jun at 07:05 PM" in an English default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outSdf = new SimpleDateFormat("dd MMM 'at' hh:mm a");
            Date date;
            try {
                date = sdf.parse(item.getCreatedAt());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            ((TextView) view.findViewById(R.id.tvDate)).setText("Date : " + outSdf.format(date));
            
            String url = item.getImage();
            if(url != null) {
                Glide.with(this)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_image)
                        .into((ImageView) view.findViewById(R.id.ivImage));
                // Tapping the image opens it full size in PhotoViewerDialog, with a do-nothing
                // action.
                view.findViewById(R.id.ivImage).setOnClickListener(it1 -> new PhotoViewerDialog(this, url, true, true, NoOpDialogAction.INSTANCE).show());
            } else {
                // Clearing cancels any pending load and removes the image a reused row still shows
                // from its previous item.
                Glide.with(this).clear((ImageView) view.findViewById(R.id.ivImage));
                view.findViewById(R.id.ivImage).setOnClickListener(null);
            }
            
            // The year is the first four characters of createdAt, so "2023-06-21 19:05:00" gives
            // "2023". A createdAt shorter than four characters would throw here.
            view.findViewById(R.id.btnDownload).setOnClickListener(v -> checkStoragePermission(item.getId(), item.getCreatedAt().substring(0, 4)));
            
            // The adapter expects a Kotlin function, so the lambda returns Unit.
            return Unit.INSTANCE;
        }));
        
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getListAdapter());
        
        // Loading starts only when the model holds no list yet, so a recreated activity reuses it.
        if (getModel().getRegistrations().getValue() == null)
            getModel().loadRegistrations(NoOpRefreshAction.INSTANCE);
        // The observer is tied to this activity's lifecycle and shows or hides the progress
        // indicator on each status change.
        getModel().getLoaderStatus().observe(this, status -> {
            if (status.getLoading())
                showProgress();
            else
                hideProgress();
        });
        // Each new registrations response hands its data list to the adapter.
        getModel().getRegistrations().observe(this, response -> getListAdapter().addItems(response.getData()));
        
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        
    }
    
    /**
     * If the permission is already granted, the download starts at once. Otherwise an explanation
     * dialog appears first, and only its Okay button starts the system request through Dexter.
     * Cancel just closes it.
     */
    private void checkStoragePermission(int id, String year) {
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Storage Permission Required");
            builder.setMessage("Please give storage permission to store your participation certificate");
            builder.setPositiveButton("Okay", (dialog, which) -> {
                dialog.dismiss();
                Dexter.withContext(this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                downloadCertificate(id, year);
                            }
                            
                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse deniedResponse) {
                                // After a permanent denial the system no longer shows the prompt,
                                // so the app settings screen is opened. An ordinary denial does
                                // nothing.
                                if(deniedResponse != null && deniedResponse.isPermanentlyDenied()) {
                                    // navigate to app Details screen
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package",
                                            getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                            
                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continuing the request lets the system prompt appear without an
                                // extra rationale screen.
                                token.continuePermissionRequest();
                            }
                        }).check();
            });
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else
            downloadCertificate(id, year);
    }
    
    /**
     * The participation check must pass before the download runs. Both calls use the same year (the
     * registration's own year) and event key. Any failure message is shown as a snackbar. On success, msg1 is the saved file's
     * path.
     */
    private void downloadCertificate(int id, String year) {
        // The callbacks are nested, so the download starts only inside a positive participation
        // result. Each callback returns Unit for the Kotlin function type.
        getModel().checkParticipation(year,
                "mirovia2023",
                (hasParticipation, msg) -> {
                            if(!hasParticipation)
                                UiExtensionsKt.showSnackbar(this, msg);
                            else
                                getModel().downloadParticipantCert(year,
                                        "mirovia2023",
                                        id,
                                        (success, msg1) -> {
                                            if(!success)
                                                UiExtensionsKt.showSnackbar(this, msg1);
                                            else
                                                openFile(msg1);
                                            return Unit.INSTANCE;
                                        });
                            return Unit.INSTANCE;
                        }
                );
    }
    
    /**
     * From Android N on, file URIs can't be passed to other apps. There a FileProvider content URI
     * is used, with the authority packageName + ".fileprovider", which must match the provider the
     * app declares.
     */
    private void openFile(String filePath) {
        File file = new File(filePath);
        // The viewer intent is stored as this activity's intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            setIntent(new Intent(Intent.ACTION_VIEW));
            getIntent().setData(fileUri);
            // setFlags replaces all flags with the read grant, so the viewing app can read the
            // content URI.
            getIntent().setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            setIntent(new Intent(Intent.ACTION_VIEW));
            // Only the older path sets the PDF MIME type explicitly and wraps the intent in a
            // chooser.
            getIntent().setDataAndType(Uri.fromFile(file), "application/pdf");
            setIntent(Intent.createChooser(getIntent(), "Open File"));
            // NEW_TASK is added to the chooser intent itself, which replaced the view intent in
            // the line above.
            getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(getIntent());
    }
    
    /**
     * This field is public and null until onCreate calls setModel.
     */
    public HGAYViewModel model;
    
    public HGAYViewModel getModel() {
        return model;
    }
    
    public void setModel(HGAYViewModel model) {
        this.model = model;
    }
    
    /**
     * This field is null until onCreate calls setListAdapter; the bind lambda and the
     * registrations observer both depend on it.
     */
    public ClickableAdapter<YogaMonthRegistration> listAdapter;
    
    public ClickableAdapter<YogaMonthRegistration> getListAdapter() {
        return listAdapter;
    }
    
    public void setListAdapter(ClickableAdapter<YogaMonthRegistration> listAdapter) {
        this.listAdapter = listAdapter;
    }
}
