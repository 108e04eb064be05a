/*
 * Abstract ViewDataBinding that exposes two linear layouts and four text views as public final
 * fields, set once in the constructor. It holds no variables and no binding logic. A subclass
 * resolves the views and passes them in parameter order, and that order is the only link between a
 * view and its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoBlockBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    protected InfoBlockBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        LinearLayout container,
        LinearLayout contentLayout,
        TextView titleText,
        TextView subtitleText,
        TextView detailText,
        TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
