/*
 * Holds direct references to the four views of a disease card layout: a card image inside a
 * relative layout, a notification image and a name label. The implementation subclass finds these
 * views and passes them to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DiseaseCardBinding extends ViewDataBinding {
    public final ImageView cardImage;
    public final ImageView notifyImage;
    public final RelativeLayout imageLayout;
    public final TextView diseaseNameText;

    protected DiseaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cardImage,
            ImageView notifyImage, RelativeLayout imageLayout, TextView diseaseNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.notifyImage = notifyImage;
        this.imageLayout = imageLayout;
        this.diseaseNameText = diseaseNameText;
    }
}
