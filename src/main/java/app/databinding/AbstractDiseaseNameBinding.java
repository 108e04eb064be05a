/*
 * Holds one final text view reference, set by a subclass constructor, so callers can fill the name
 * text without a view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDiseaseNameBinding extends ViewDataBinding {
    public final TextView tvDiseaseName;


    protected AbstractDiseaseNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDiseaseName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.tvDiseaseName = tvDiseaseName;
    }
}
