package com.prisanex.ayush.views.dash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Page-dots row of the dashboard banner. The dashboard only holds it in its layout.
 */
public class DBDotsIndicator extends LinearLayout {
    public DBDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
