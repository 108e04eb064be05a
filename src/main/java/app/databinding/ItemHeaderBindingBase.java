/*
 * Holds three view references for a header row, namely a RelativeLayout container, an icon
 * ImageView and a label TextView, which a subclass supplies positionally through the constructor.
 * The binding runtime receives the component, root and local field count from super().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    protected ItemHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container, ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
