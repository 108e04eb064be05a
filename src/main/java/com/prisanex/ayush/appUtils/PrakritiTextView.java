/*
 * A text view drawn in the diavlo font that can reveal its text one character at a time. The
 * typewriter runnable shows one more character of the text field on each run and reposts itself on
 * handler every delay milliseconds until all of it is visible. text must be set, and charIndex set
 * to the count already shown, before the runnable is first posted.
 */
package com.prisanex.ayush.appUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prisanex.ayush.R;

import androidx.core.content.res.ResourcesCompat;

public class PrakritiTextView extends AppCompatTextView {

    public CharSequence text;
    public int charIndex;
    public long delay = 150; //milliseconds
    public Handler handler = new Handler();

    public PrakritiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.diavlo);
        setTypeface(typeface, Typeface.NORMAL);
    }

    public Runnable typewriter = new Runnable() {
        @Override
        public void run() {
            // charIndex is incremented before slicing, so with "abc" and charIndex 0 the runs show
            // "a", "ab", then "abc" and stop, at 150 ms intervals.
            setText(text.subSequence(0, ++charIndex));
            // Stop once the whole text is shown
            if(charIndex < text.length()) {
                handler.postDelayed(typewriter, delay);
            }
        }
    };

}
