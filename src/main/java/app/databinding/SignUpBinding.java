/*
 * Abstract binding for a sign-up screen. It groups an email field and a CountryCodePicker, a
 * Facebook LoginButton inside a frame container, a Google SignInButton, a floating action button,
 * a logo image, submit and go-to-sign-up text views, and the nested layouts around them. No
 * variables are bound; the concrete subclass resolves each view, and the constructor stores it in
 * a final public field that callers use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

public abstract class SignUpBinding extends ViewDataBinding {

    public final FrameLayout fbContainer;
    public final FloatingActionButton fabButton;
    public final TextView goToSignUpButton;
    public final ConstraintLayout mainLayout;
    public final CountryCodePicker countryCodePicker;
    public final EditText emailInput;
    public final LoginButton fbLoginButton;
    public final ImageView logoImage;
    public final LinearLayout linearLayoutTwo;
    public final LinearLayout mainLinear;
    /**
     * SignUpBindingImpl passes the root view (slot 0) here, so this field refers to the whole
     * inflated layout rather than to a nested frame.
     */
    public final FrameLayout rootFrame;
    public final TextView submitButton;
    public final SignInButton googleSignInButton;

    protected SignUpBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fbContainer, FloatingActionButton fabButton, TextView goToSignUpButton, ConstraintLayout mainLayout, CountryCodePicker countryCodePicker, EditText emailInput, LoginButton fbLoginButton, ImageView logoImage, LinearLayout linearLayoutTwo, LinearLayout mainLinear, FrameLayout rootFrame, TextView submitButton, SignInButton googleSignInButton) {
        super(bindingComponent, root, localFieldCount);
        this.fbContainer = fbContainer;
        this.fabButton = fabButton;
        this.goToSignUpButton = goToSignUpButton;
        this.mainLayout = mainLayout;
        this.countryCodePicker = countryCodePicker;
        this.emailInput = emailInput;
        this.fbLoginButton = fbLoginButton;
        this.logoImage = logoImage;
        this.linearLayoutTwo = linearLayoutTwo;
        this.mainLinear = mainLinear;
        this.rootFrame = rootFrame;
        this.submitButton = submitButton;
        this.googleSignInButton = googleSignInButton;
    }
}
