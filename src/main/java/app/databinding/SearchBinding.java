/*
 * Abstract data-binding holder for a search screen. The constructor stores a back icon, a search
 * icon, an edit field with its clear button, a suggestion list, and two RelativeLayouts, one for
 * content and one for the no-data state. It declares no variables, so all work goes through these
 * final view references.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView SearchIcon;
  public final ImageButton btnSearchClear;
  public final EditText editSearchText;
  public final ImageView icBack;
  public final RelativeLayout rlContent;
  public final RelativeLayout rlNoData;
  public final RecyclerView rvSearchSuggest;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView SearchIcon, ImageButton btnSearchClear, EditText editSearchText, ImageView icBack,
      RelativeLayout rlContent, RelativeLayout rlNoData, RecyclerView rvSearchSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SearchIcon = SearchIcon;
    this.btnSearchClear = btnSearchClear;
    this.editSearchText = editSearchText;
    this.icBack = icBack;
    this.rlContent = rlContent;
    this.rlNoData = rlNoData;
    this.rvSearchSuggest = rvSearchSuggest;
  }
}
