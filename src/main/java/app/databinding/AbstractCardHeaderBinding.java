/*
 * Holds final references to a card container, its image and its text. A subclass constructor sets
 * them once, after the base binding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardHeaderBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView ivHeader;
    public final TextView tvHeader;


    /**
     * Subclasses must pass the views in this exact order, or a view ends up under the wrong field
     * name.
     */
    protected AbstractCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView ivHeader
        , TextView tvHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.cardView = cardView;
            this.ivHeader = ivHeader;
            this.tvHeader = tvHeader;
    }
}
