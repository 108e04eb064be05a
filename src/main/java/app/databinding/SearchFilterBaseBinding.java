/*
 * Abstract binding that stores final references to a search input, a RecyclerView, two spinners
 * and a TextView, set once after ViewDataBinding is constructed.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFilterBaseBinding extends ViewDataBinding {

  public final EditText searchInput;

  public final RecyclerView itemsList;

  public final Spinner firstSpinner;

  public final Spinner secondSpinner;

  public final TextView emptyText;

  /**
   * Subclasses pass views already cast from their mapped binding array; they are stored without
   * checks.
   */
  protected SearchFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, RecyclerView itemsList, Spinner firstSpinner, Spinner secondSpinner,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.itemsList = itemsList;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.emptyText = emptyText;
  }
}
