/*
 * Abstract ViewDataBinding that exposes a container layout and three text views, for header, body
 * and footer, as public final fields. The constructor passes localFieldCount straight to
 * ViewDataBinding and stores each view as given, so a subclass must supply them in this parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBlockBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView headerText;
    public final TextView bodyText;
    public final TextView footerText;

    protected HeaderBlockBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        LinearLayout container,
        TextView headerText,
        TextView bodyText,
        TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }
}
