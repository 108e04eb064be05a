/*
 * Displays a list of media items passed in the "lorrafen_list_images" extra; nothing is fetched
 * here. onCreate reads the parcelable list and checks connectivity. Only when online does it
 * attach a MediaImagesAdapter, which gets this activity as its handler. Image taps open
 * CustomImageView, and video taps go to VideoHandler's default implementation.
 * LorrafenImagesActivity launches it through intentFactory.
 */
package com.prisanex.ayush.views.lorrafen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MainActivity;
import app.databinding.ListBindingBase;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.NetworkChecker;
import lorrafen.MediaImagesAdapter;
import app.lorrafen.VideoHandler;

import com.prisanex.ayush.R;
import com.prisanex.ayush.helper.CustomImageView;
import com.prisanex.ayush.network.response.ayush_lorrafen.MediaImagesResponse;

import java.util.ArrayList;
import java.util.List;

public final class TotalLorrafenImagesActivity extends MainActivity implements VideoHandler {
    public static final IntentFactory intentFactory = new IntentFactory();
    private ListBindingBase binding;
    /**
     * Null when the intent has no extras or no "lorrafen_list_images" entry.
     */
    private ArrayList<MediaImagesResponse> mediaImages;
    private MediaImagesAdapter adapter;

    @Override
    public void onImageClick(String imageUrl) {
        // A null URL is ignored and opens nothing.
        if (imageUrl != null) {
            startActivity(CustomImageView.companion.createIntent(this, imageUrl));
        }
    }

    @Override
    public void onVideoClick() {
        // Delegates to the default body of the Kotlin interface, since Java does not inherit it
        // automatically.
        VideoHandler.DefaultImpls.onVideoClick(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_pathsala_images);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.layout.activity_ayush_pathsala_images)");
        binding = (ListBindingBase) viewDataBinding;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one used by IntentFactory.createIntent below.
            mediaImages = bundle.getParcelableArrayList("lorrafen_list_images");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));

        Boolean isConnected = new NetworkChecker().isConnected(TotalLorrafenImagesActivity.this);
        Intrinsics.checkNotNull(isConnected);
        if (!isConnected) {
            String noInternet = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(noInternet, "getString(R.string.no_internet_connection)");
            new NetworkChecker().showMessage(noInternet, binding.recyclerView);
        } else {
            //setting adapter to recycler view
            binding.recyclerView.setVisibility(View.VISIBLE);
            // A null list leaves the adapter null, so the RecyclerView shows nothing.
            adapter=mediaImages != null ? new MediaImagesAdapter(mediaImages,TotalLorrafenImagesActivity.this):null;
            binding.recyclerView.setAdapter(adapter);

        }
    }

    /**
     * The constructor is private, so callers use the static intentFactory.
     */
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public final  Intent createIntent(Context context, List<MediaImagesResponse> mediaImagesResponse) {
            Intent intent = new Intent(context, TotalLorrafenImagesActivity.class);
            if (mediaImagesResponse != null) {
                // The cast needs the list to be an ArrayList at runtime, and
                // LorrafenImagesActivity passes one; a null list omits the extra, which leaves
                // mediaImages null on the receiving side.
                intent.putExtra("lorrafen_list_images", (ArrayList) mediaImagesResponse);
            }

            return intent;
        }
    }
}
