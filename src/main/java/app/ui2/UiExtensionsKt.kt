/*
 * Gathers view, color and messaging helpers as top-level and extension functions, exposed to Java
 * under the class name UiExtensionsKt. Most are thin wrappers over Android, AndroidX, Glide and
 * Material calls. The background helper assumes a view whose background is a GradientDrawable, and
 * the typeface helper reads a font asset path from a string resource.
 */
@file:JvmName("UiExtensionsKt")

package app.ui2

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import java.io.File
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
            // The title view is found by matching its text against the toolbar title. Only the
            // first match is restyled, and if no child matches, nothing changes.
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
fun getColor(context: Context?, colorResId: Int): Int = ContextCompat.getColor(context!!, colorResId)

/**
 * Inflate a view
 */
fun ViewGroup.inflateView(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * Let the window extend beyond the screen edges
 */
fun AppCompatActivity.setLayoutNoLimits() {
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

/**
 * Set background for a view
 */
@JvmOverloads
fun View.setBackgroundStyle(
    foreground: Int,
    strokeTransp: Int = Color.TRANSPARENT,
    alpha: Float = 1.0f,
    width: Int = 3
) {

    (background as GradientDrawable).apply {
        // The background must already be a GradientDrawable, or the cast above throws. Alpha
        // scales the color's own alpha: an opaque 255 with alpha 0.5 gives 127.5, which rounds to
        // 128.
        val fgColor = applyAlpha(foreground, alpha)
        setStroke(width, strokeTransp)
        setColor(fgColor)
    }
}

fun Context.getBoldTypeface(): Typeface {
    // A new Typeface is created from the asset on each call, and nothing is cached here.
    return Typeface.createFromAsset(assets, getString(R.string.edu_font_bold))
}

/**
 * Colour resources that list rows cycle through by position
 */
val cardColors = intArrayOf(
    R.color.dp_blue, R.color.Theme3_color_green, R.color.md_deep_purple_400,
    R.color.md_yellow_700, R.color.Theme3_color_red
)

/**
 * Tint the view's background with a color
 */
fun View.setShapeColor(color: Int) = ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))

/**
 * ImageView's default SRC_ATOP mode replaces the image's colors while keeping its transparency.
 */
fun ImageView.tintImage(color: Int) = setColorFilter(color)

/**
 * Glide ties the load to the lifecycle of the given context.
 */
fun loadImageRes(imageView: ImageView, context: Context, drawableRes: Int) {
    Glide.with(context).load(drawableRes).into(imageView)
}

fun loadImageFile(imageView: ImageView, context: Context, file: File) {
    Glide.with(context).load(file).into(imageView)
}

/**
 * JvmOverloads gives Java callers a message-only overload, and the bar is anchored to the
 * activity's content view.
 */
@JvmOverloads
fun Activity.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_SHORT) =
    Snackbar.make(findViewById(android.R.id.content), message, duration).show()

fun Fragment.showSnackbar(message: String) {
    // Returns without showing anything when the fragment has no view, such as before onCreateView
    // or after onDestroyView.
    Snackbar.make(view ?: return, message, Snackbar.LENGTH_SHORT).show()
}

fun showToast(context: Context, message: String, duration: Int) =
    Toast.makeText(context, message, duration).show()

fun Context.showAlert(message: String) = showToast(this, message, Toast.LENGTH_LONG)

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Without a focused view, the decor view's window token is used, so the keyboard is still
    // hidden.
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Activity.setStatusBarColor2(color: Int) {
    window.statusBarColor = color
}
