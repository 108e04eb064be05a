/*
 * Reads the saved language code and shows English unless the code is "hi". On tap it offers the
 * two language names, and the picked index selects the code at the same index in CODES. That code
 * is saved, and then the app's launch activity restarts with a cleared task.
 */
package com.prisanex.ayush.views.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.prisanex.ayush.R;

import app.core.MainActivity;
import app.databinding.FrameContainerBinding;

/**
 * Language screen: shows the saved language and switches between English and Hindi, saving the
 * choice where the app reads it ("selected_language"/"language") and restarting the app.
 */
public final class ProfileLanguageChange extends MainActivity {
    private static final String[] LANGUAGES = {"English", "Hindi"};
    private static final String[] CODES = {"en", "hi"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.basic_language_change);
        SharedPreferences prefs = getSharedPreferences("selected_language", MODE_PRIVATE);
        // Any saved code other than "hi", including a missing one, shows as English.
        binding.tvTitle.setText("hi".equals(prefs.getString("language", "en")) ? LANGUAGES[1] : LANGUAGES[0]);
        binding.vDivider.setOnClickListener(v -> onBackPressed());
        binding.flContainer.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(LANGUAGES, (dialog, which) -> {
                    // apply writes to disk in the background, but the in-memory preference is
                    // already updated before the restart begins.
                    prefs.edit().putString("language", CODES[which]).apply();
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    // getLaunchIntentForPackage can return null; the choice is then saved, but
                    // nothing restarts.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).show());
    }
}
