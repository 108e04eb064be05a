/*
 * Abstract ViewDataBinding that exposes a registration form's frame layout, three radio buttons,
 * their radio group, a spinner and a text as public final fields. The constructor forwards
 * localFieldCount to ViewDataBinding and stores each view exactly as passed.
 * RegisterMemberBinding2 supplies them from its bindings array, taking the frame layout from slot
 * 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterMemberBindingBase extends ViewDataBinding {

    public final FrameLayout frameLayout;
    /**
     * Numbered in the subclass's order: radioButton1 to radioButton3 come from slots 3, 4 and 5.
     */
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;
    public final Spinner spinner;
    public final TextView registerMemberText;

    protected RegisterMemberBindingBase(Object bindingComponent, View root, int localFieldCount,
        FrameLayout frameLayout,
        RadioButton radioButton1,
        RadioButton radioButton2,
        RadioButton radioButton3,
        RadioGroup radioGroup,
        Spinner spinner,
        TextView registerMemberText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
        this.spinner = spinner;
        this.registerMemberText = registerMemberText;
    }
}
