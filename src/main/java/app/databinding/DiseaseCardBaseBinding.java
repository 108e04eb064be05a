/*
 * Abstract data binding for a card layout that holds final references to its card, three images
 * and a name text, filled once by a subclass constructor from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DiseaseCardBaseBinding extends ViewDataBinding {

  public final CardView cardView;

  public final ImageView diseaseImage;

  public final ImageView nextIcon;

  public final ImageView notifyIcon;

  public final TextView diseaseNameText;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the views,
   * so subclasses pass views that are already cast.
   */
  protected DiseaseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView diseaseImage, ImageView nextIcon, ImageView notifyIcon,
      TextView diseaseNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.diseaseImage = diseaseImage;
    this.nextIcon = nextIcon;
    this.notifyIcon = notifyIcon;
    this.diseaseNameText = diseaseNameText;
  }
}
