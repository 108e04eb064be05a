/*
 * Click listener that shows a two-item choice dialog and hands the pick to the activity: index 0
 * opens the gallery and any other index opens the camera.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Offers the gallery or the camera for the participant's photo.
 */
final class ImagePickerClickListener implements View.OnClickListener {
    private final Context context;
    private final MiroViaChallengeMainActivity activity;

    ImagePickerClickListener(View view, Context context, MiroViaChallengeMainActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"Select a file from gallery", "Capture an image"}, (dialog, which) -> {
                    // The order of the labels in the array decides this branch, so reordering them
                    // would swap what each item does.
                    if (which == 0) {
                        MiroViaChallengeMainActivity.access$openGallery(activity);
                    } else {
                        MiroViaChallengeMainActivity.access$openCamera(activity);
                    }
                })
                .show();
    }
}
