/*
 * Binds a phone-entry layout, rooted in a LinearLayout, that holds a country code picker, two text
 * fields, two text views and an inner LinearLayout, with no variables or expressions. Seven slots
 * are mapped: six by id from the static block and the root by its tag. Each one is cast to the
 * type the base constructor expects, and the only per-rebind work is resetting the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.prisanex.ayush.R;

public class RegistrationBindingImpl extends PhoneEntryBinding {

  private static final SparseIntArray sViewIds;

  private long dirtyFlags = -1;

  public RegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null,
        sViewIds));
  }

  private RegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // The order follows the base constructor, not the slots. The root, slot 0, is the fourth view
    // argument, and the first argument is slot 6, R.id.btnGoToSignIn. If a slot's view does not
    // match its cast, a ClassCastException is thrown.
    super(bindingComponent, view, 0, (TextView) bindings[6], (CountryCodePicker) bindings[3],
        (LinearLayout) bindings[1], (LinearLayout) bindings[0],
        (TextView) bindings[5], (EditText) bindings[2], (EditText) bindings[4]);
    this.layoutOtp.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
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
    sViewIds.put(R.id.llMain, 1);
    sViewIds.put(R.id.tvFullName, 2);
    sViewIds.put(R.id.countryCodePicker, 3);
    sViewIds.put(R.id.tvMobileNumber, 4);
    sViewIds.put(R.id.materialButton, 5);
    sViewIds.put(R.id.btnGoToSignIn, 6);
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
