// Stand-in for lzyzsd DonutProgress (not served): a ring with a centred text.
package com.prisanex.ayush.custom_views.bottomnavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 6);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        // Draws a full ring in a fixed colour. The library instead draws an arc sized by the
        // progress and takes its colours from XML attributes.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.85f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, getWidth() / 2f, getHeight() / 2f + r / 6, paint);
    }
}
