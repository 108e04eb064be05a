/*
 * Binds an editing layout whose LinearLayout root holds a text field and a text view, with no
 * variables or expressions, so binding work is only setting and clearing a dirty flag. The root,
 * slot 0, is passed to the base class, which exposes it as container. Its mapping tag is cleared
 * before the first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class MobileOtpBindingImpl extends EditInfoBinding {

    private static final SparseIntArray sViewIds;

    private long dirtyFlags = -1;

    public MobileOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // There are three slots: the root, found by its tag, plus two views looked up by the ids
        // in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewIds));
    }

    private MobileOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (EditText) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing anything, since there are no variables to set.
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
        sViewIds.put(R.id.edtMobile, 1);
        sViewIds.put(R.id.tvGetOTP, 2);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
