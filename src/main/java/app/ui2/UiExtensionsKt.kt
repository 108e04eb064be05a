package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.prisanex.ayush.R
import kotlin.math.roundToInt

/**
 * Scale the alpha channel of a color
 */
fun applyAlpha(color: Int, alphaMultiplier: Float) =
        Color.argb(
            (Color.alpha(color) * alphaMultiplier).roundToInt(),
            Color.red(color), Color.green(color), Color.blue(color)
        )

/**
 * Apply the bold typeface to the toolbar's title view
 */
fun Toolbar.applyTitleTypeface() {
    (0 until childCount).forEach {
        (getChildAt(it) as? TextView)?.let {
            // Finds the title view by comparing text and stops at the first match. If no TextView
            // child shows the title yet, nothing changes.
            if ( it.text == title ) {
                it.typeface = it.context.getBoldTypeface()
                return
            }
        }

    }
}

/**
 * Resolve a color resource
 */
fun Context.getColor(colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

/**
 * Inflate a view
 */
fun ViewGroup.inflateView(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * Let the window extend beyond the screen edges
 */
fun AppCompatActivity.setLayoutNoLimits() {
    // Lets the window's content draw under the system bars.
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

/**
 * Set background for a view
 */
fun View.setBackgroundStyle(
    foreground: Int,
    strokeTransp: Int = Color.TRANSPARENT,
    alpha: Float = 1.0f,
    width: Int = 3
) {

    (background as GradientDrawable).apply {
        // The background must already be a GradientDrawable, or the cast throws. Only the fill
        // takes the alpha: 255 × 0.5f gives 128.
        val fgColor = applyAlpha(foreground, alpha)
        setStroke(width, strokeTransp)
        setColor(fgColor)
    }
}

fun Context.getBoldTypeface(): Typeface {
    // The font path comes from a string resource, and each call loads a new Typeface from assets.
    return Typeface.createFromAsset(assets, getString(R.string.edu_font_bold))
}
