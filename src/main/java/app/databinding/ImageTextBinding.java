/*
 * Abstract binding that exposes an image view and a title text view. ImageTextBindingImpl finds
 * both in the inflated layout and hands them to this constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleText;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
