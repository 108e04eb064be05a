/*
 * Shows the vaccination registration layout and sets the screen title; it has no listeners or
 * other logic.
 */
package com.prisanex.ayush.views.vaccination;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisanex.ayush.R;

public final class RegisterMemberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_member);
        // The title comes from a string resource, so it follows the device locale.
        setTitle(getString(R.string.register_for_vaccination));
    }

}
