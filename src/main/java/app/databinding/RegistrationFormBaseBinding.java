/*
 * Abstract binding that keeps final references to a registration form's input field, container
 * layout and five texts, assigned once after the ViewDataBinding constructor runs with the given
 * component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RegistrationFormBaseBinding extends ViewDataBinding {

  public final EditText inputField;

  public final LinearLayout containerLayout;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView errorText;

  public final TextView hintText;

  public final TextView footerText;

  /**
   * Views arrive already cast by a subclass and are stored as given, with no null checks.
   */
  protected RegistrationFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, LinearLayout containerLayout, TextView labelText, TextView valueText,
      TextView errorText, TextView hintText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.containerLayout = containerLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.footerText = footerText;
  }
}
