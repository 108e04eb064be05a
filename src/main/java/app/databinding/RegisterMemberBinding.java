/*
 * Exposes the register-member layout's root FrameLayout and its text view as public final fields.
 * A subclass sets them once through the constructor, which also passes the view root and local
 * field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterMemberBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final TextView registerMemberText;

    protected RegisterMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout containerLayout, TextView registerMemberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.registerMemberText = registerMemberText;
    }
}
