package com.prisanex.ayush.views.dash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The dashboard slider's page-dots strip; no code reads it. */
public class DBDotsIndicator extends LinearLayout {
    public DBDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
