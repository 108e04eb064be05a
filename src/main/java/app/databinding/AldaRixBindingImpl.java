/*
 * Binds a layout whose LinearLayout root holds one RecyclerView, with no variables or expressions
 * to evaluate. The constructor maps the view tree into two slots, hands the list to the base
 * class, clears the root's tag and requests a first rebind. executeBindings then only clears the
 * dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class AldaRixBindingImpl extends
    RecyclerLayoutBinding {

  private static final SparseIntArray sViewIds;

  private final LinearLayout mboundView0;

  private long dirtyFlags = -1;

  public AldaRixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view) {
    // There are two slots. Slot 0 is the root, found through its layout tag, and slot 1 is the
    // RecyclerView, looked up by the id in sViewIds.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
        sViewIds));
  }

  private AldaRixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every id as accepted, although nothing is stored, because the layout declares no
    // variables.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.rvLiveYoga, 1);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
