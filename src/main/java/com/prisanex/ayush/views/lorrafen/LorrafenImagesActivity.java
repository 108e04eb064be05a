/*
 * Shows the images for one type, read from the "lorrafen_type" extra, as a list loaded through
 * LorrafenImagesViewModel, and routes taps to a full image viewer or to
 * TotalLorrafenImagesActivity. onCreate binds the layout, gets the view model, reads the type and
 * sets the title. Only when the network check passes does it call observeViewModel, which requests
 * the images and watches the loader status to toggle the progress indicator. The adapter exists
 * only after the view model delivers a list. Other screens build launch intents through the static
 * intentFactory.
 */
package com.prisanex.ayush.views.lorrafen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MainActivity;
import app.databinding.ListBindingBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.NetworkChecker;
import app.lorrafen.LorrafenImageAdapter;
import app.lorrafen.LorrafenImagesViewModel;

import com.prisanex.ayush.R;
import com.prisanex.ayush.helper.CustomImageView;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.response.ayush_lorrafen.DataImagesResponse;
import com.prisanex.ayush.network.response.ayush_lorrafen.MediaImagesResponse;

import java.util.ArrayList;

public final class LorrafenImagesActivity extends MainActivity implements LorrafenImageAdapter.ItemCallback {
    /**
     * ActivityAyushPathsala uses this shared factory to pass the type string.
     */
    public static final IntentFactory intentFactory = new IntentFactory();
    private ListBindingBase binding;
    private LorrafenImageAdapter adapter;
    /**
     * Passed to fetchImages and used in the title; it can be null or "" depending on the extras.
     */
    private String lorrafenType;
    private LorrafenImagesViewModel viewModel;

    /**
     * Requires onCreate to have set viewModel first; otherwise the Kotlin uninitialized-property
     * check throws.
     */
    private void observeViewModel() {
        LorrafenImagesViewModel lorrafenViewModel = viewModel;
        if (lorrafenViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The Function1's invoke casts its argument and forwards it to onListLoaded, so each
        // delivered list builds a fresh adapter that replaces any earlier one.
        lorrafenViewModel.fetchImages(lorrafenType, new Function1() {
            public final void onListLoaded(ArrayList<DataImagesResponse> list) {
                Intrinsics.checkNotNullParameter(list, "list");
                adapter = new LorrafenImageAdapter(list, LorrafenImagesActivity.this, LorrafenImagesActivity.this);
                binding.recyclerView.setAdapter(adapter);

            }

            @Override
            public Object invoke(Object o) {
                onListLoaded((ArrayList<DataImagesResponse>) o);
                return Unit.INSTANCE;
            }
        });

        LorrafenImagesViewModel lorrafenViewModel2 = viewModel;
        if (lorrafenViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        final LorrafenImagesActivity activity = this;

        // Every loader status emission goes to handleLoaderStatus, which shows or hides the
        // progress indicator.
        lorrafenViewModel2.getLoaderStatus().observe(this, (LoaderStatus status) -> handleLoaderStatus(activity, status));
    }

    /**
     * Static, so the lambda passes the activity explicitly: loading true calls showProgress and
     * false calls hideProgress.
     */
    private static void handleLoaderStatus(LorrafenImagesActivity activity, LoaderStatus status) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (status.getLoading()) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }

    @Override
    public void onImageSelected(String imageUrl) {
        // A null URL is ignored and opens nothing.
        if (imageUrl != null) {
            startActivity(CustomImageView.companion.createIntent(LorrafenImagesActivity.this, imageUrl));
        }
    }

    @Override
    public void onMediaListSelected(ArrayList<MediaImagesResponse> this_mediaImages,int position) {
        Intrinsics.checkNotNullParameter(this_mediaImages, "data");
      // The factory stores the list under "lorrafen_list_images", which
      // TotalLorrafenImagesActivity reads back.
      startActivity(  TotalLorrafenImagesActivity.intentFactory.createIntent(this,this_mediaImages
));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_pathsala_images);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_ayush_pathsala_images)");
        // The cast requires the generated binding of this layout to be a ListBindingBase.
        binding = (ListBindingBase) viewDataBinding;
        // The view model is scoped to this activity through ViewModelProvider.
        ViewModel model = new ViewModelProvider(this).get(LorrafenImagesViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(LorrafenImagesViewModel::class.java)");
        viewModel = (LorrafenImagesViewModel) model;


        // Without extras lorrafenType stays null. With extras but no "lorrafen_type" key it
        // becomes "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lorrafenType = bundle.getString("lorrafen_type","");
        }

        // stringPlus renders a null type as "null", so no extras gives the title "null Pathsala",
        // "" gives " Pathsala", and "Unani" gives "Unani Pathsala".
        setTitle(Intrinsics.stringPlus(lorrafenType, " Pathsala"));


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        // checkNotNull throws if the checker returns a null Boolean.
        Boolean isConnected = new NetworkChecker().isConnected(LorrafenImagesActivity.this);
        Intrinsics.checkNotNull(isConnected);
        if (!isConnected) {
            String noInternet = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(noInternet, "getString(R.string.no_internet_connection)");
            // When offline, no fetch starts and the list gets no adapter; only the message is
            // shown.
            new NetworkChecker().showMessage(noInternet, binding.recyclerView);
        } else {
            //showing the list and loading its images
            binding.recyclerView.setVisibility(View.VISIBLE);
            observeViewModel();

        }


    }

    /**
     * The constructor is private, so the static intentFactory is the only instance.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final Intent createIntent(Context context, String lorrafenType) {
            Intent intent = new Intent(context, LorrafenImagesActivity.class);
            // A null type omits the extra, so the receiver keeps a null lorrafenType.
            if (lorrafenType != null) {
                intent.putExtra("lorrafen_type", lorrafenType);
            }
            return intent;
        }
    }
}
