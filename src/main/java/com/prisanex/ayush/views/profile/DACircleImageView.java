/*
 * Clips every draw to a circle centred in the view with a radius of half the shorter side; for
 * example, a 200 by 100 view shows a circle of radius 50.
 */
package com.prisanex.ayush.views.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView drawn clipped to a circle. */
public class DACircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public DACircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so a change in size takes effect.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
