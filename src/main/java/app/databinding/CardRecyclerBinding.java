/*
 * Abstract data-binding holder that exposes a CardView and a RecyclerView from one layout as final
 * fields, each set once in the constructor. It declares no variables, so a subclass only maps
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardRecyclerBinding extends androidx.databinding.ViewDataBinding {
  public final CardView cardSpecialistAvailability;
  public final RecyclerView rvAyushKavach;

  protected CardRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardSpecialistAvailability, RecyclerView rvAyushKavach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSpecialistAvailability = cardSpecialistAvailability;
    this.rvAyushKavach = rvAyushKavach;
  }
}
