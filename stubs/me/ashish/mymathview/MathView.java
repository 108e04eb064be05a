package me.ashish.mymathview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for mymathview's MathView (not served): shows the formula's text as it is. */
public class MathView extends AppCompatTextView {
    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
