/*
 * Abstract data-binding holder with final references to one text input, the linear layout around
 * it and a label. A concrete subclass looks the views up and passes them to the constructor, which
 * stores them unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditInfoBinding extends ViewDataBinding {

    public final EditText inputText;
    public final LinearLayout container;
    public final TextView label;

    protected EditInfoBinding(Object bindingComponent, View root, int localFieldCount, EditText inputText, LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.container = container;
        this.label = label;
    }
}
