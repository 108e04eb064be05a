/*
 * Concrete binding for the sign-up layout. The public constructor lets mapBindings fill a
 * thirteen-slot array, with the root FrameLayout in slot 0 and twelve id-mapped views in slots 1
 * to 12, and the private constructor casts them into SignUpBinding's parameters. No separate root
 * field is kept, because the root is already exposed as rootFrame. With no bound variables, the
 * dirty-flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.prisanex.ayush.R;

public class SignUpBindingImpl extends SignUpBinding {

    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;

    static {
        // view id -> index in the bindings array
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.clMain, 1);
        VIEW_IDS.put(R.id.imageView2, 2);
        VIEW_IDS.put(R.id.btnFab, 3);
        VIEW_IDS.put(R.id.llMain, 4);
        VIEW_IDS.put(R.id.countryCodePicker, 5);
        VIEW_IDS.put(R.id.edtEmail, 6);
        VIEW_IDS.put(R.id.materialButton, 7);
        VIEW_IDS.put(R.id.btnGoToSignUp, 8);
        VIEW_IDS.put(R.id.linearLayoutTwo, 9);
        VIEW_IDS.put(R.id.FrameLayoutFbContainer, 10);
        VIEW_IDS.put(R.id.fb_login_button, 11);
        VIEW_IDS.put(R.id.sign_in_button, 12);
    }

    public SignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }

    private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows SignUpBinding's constructor, not the slot numbers: slot 10
        // comes first and slot 0 is passed eleventh as rootFrame. Changing VIEW_IDS therefore
        // means re-checking every cast position here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (FloatingActionButton) bindings[3], (TextView) bindings[8], (ConstraintLayout) bindings[1], (CountryCodePicker) bindings[5], (EditText) bindings[6], (LoginButton) bindings[11], (ImageView) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[7], (SignInButton) bindings[12]);
        this.mDirtyFlags = -1L;
        // rootFrame has already been assigned by the super constructor, so the root's tag can be
        // cleared through it before setRootTag attaches this binding to the root.
        this.rootFrame.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
