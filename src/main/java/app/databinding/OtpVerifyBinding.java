/*
 * Base binding for an OTP entry screen. It holds the code input field, the root linear layout, and
 * the resend and verify text views, which subclasses locate and pass in.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OtpVerifyBinding extends ViewDataBinding {
    public final EditText otpEditText;
    public final LinearLayout rootLayout;
    public final TextView resendText;
    public final TextView verifyText;

    protected OtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText otpEditText,
            LinearLayout rootLayout, TextView resendText, TextView verifyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.otpEditText = otpEditText;
        this.rootLayout = rootLayout;
        this.resendText = resendText;
        this.verifyText = verifyText;
    }
}
