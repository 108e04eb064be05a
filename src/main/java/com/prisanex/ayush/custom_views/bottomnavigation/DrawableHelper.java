/*
 * Loads a drawable resource and tints it with an SRC_IN color filter, so the color replaces the
 * drawable's own pixels while its shape and alpha are kept. One method goes through ContextCompat
 * and the other parses a vector through VectorDrawableCompat. Both return null when the context is
 * null or the resource cannot be loaded.
 */
package com.prisanex.ayush.custom_views.bottomnavigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class DrawableHelper {
    /**
     * The constructor is private, so this field is the only instance.
     */
    public static final DrawableHelper INSTANCE = new DrawableHelper();

    private DrawableHelper() {
    }

    // A color of -2 leaves the drawable untinted.
    public final Drawable changeColorDrawableRes(Context context, int drawableRes, int color) {
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate();
        if (color != -2) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public final Drawable changeColorDrawableVector(Context context, int drawableRes, int color) {
        if (context == null) {
            return null;
        }
        // Parsed with a null theme, so theme attributes inside the vector are not resolved here.
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(context.getResources(), drawableRes, null);
        if (vectorDrawable == null) {
            return null;
        }
        vectorDrawable.mutate();
        if (color != -2) {
            vectorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return vectorDrawable;
    }
}
