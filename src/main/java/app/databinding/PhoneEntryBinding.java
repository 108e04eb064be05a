/*
 * Abstract binding for a phone entry form holding a title, a CountryCodePicker, two linear
 * layouts, a label and two edit texts, one for the number and one for a code. It binds no
 * variables: a subclass locates the views, the constructor stores each in a final field, and
 * callers read input and change visibility directly through those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

public abstract class PhoneEntryBinding extends ViewDataBinding {

    public final TextView titleText;
    public final CountryCodePicker countryCodePicker;
    public final LinearLayout layoutPhone;
    public final LinearLayout layoutOtp;
    public final TextView labelText;
    public final EditText phoneInput;
    public final EditText codeInput;

    protected PhoneEntryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CountryCodePicker countryCodePicker, LinearLayout layoutPhone, LinearLayout layoutOtp, TextView labelText, EditText phoneInput, EditText codeInput) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.countryCodePicker = countryCodePicker;
        this.layoutPhone = layoutPhone;
        this.layoutOtp = layoutOtp;
        this.labelText = labelText;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
    }
}
