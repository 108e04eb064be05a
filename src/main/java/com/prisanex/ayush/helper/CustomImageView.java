/*
 * Full-screen activity that shows one image from a URL, with zoom up to 4x, and closes when the
 * layout's imageView is clicked. Callers build the launch Intent through Companion.createIntent,
 * which stores the URL under the "image_url" extra. onCreate reads that extra back, then Glide
 * loads the URL with fitCenter into the zoom view and shows a fallback drawable if the load fails.
 */
package com.prisanex.ayush.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.prisanex.ayush.R;

import app.core.MainActivity;

import app.databinding.ZoomImageBindingBase;

public final class CustomImageView extends MainActivity {
    /**
     * The constructor is private, so this field is the only way to reach createIntent.
     */
    public static final Companion companion = new Companion();
    private ZoomImageBindingBase binding;
    private String imageUrl;

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String imageUrl) {
            Intent intent = new Intent(context, CustomImageView.class);
            // A null URL adds no extra, so onCreate leaves imageUrl null.
            if (imageUrl != null) {
                intent.putExtra("image_url", imageUrl);
            }
            return intent;
        }
    }

    private static final void closeOnClick(CustomImageView activity, View view) {
        activity.finish();
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be set before the steps below, which reach the views through its
        // zoomImage and imageView fields.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_custom_zoomin);
        this.binding = (ZoomImageBindingBase) contentView;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key gives an empty string rather than null; with no extras at all,
            // imageUrl keeps its previous value.
            setImageUrl(extras.getString("image_url", ""));
        }
        ZoomImageBindingBase zoomImageBindingBase = this.binding;
        RequestOptions options = new RequestOptions().fitCenter();
        // The application context ties the load to the app rather than to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(getImageUrl()).apply(options).error(R.drawable.theme3_bg_list).into(zoomImageBindingBase.zoomImage);
        zoomImageBindingBase.zoomImage.setMaxZoom(4.0f);
        zoomImageBindingBase.imageView.setOnClickListener(view -> closeOnClick(this, view));
    }
}
