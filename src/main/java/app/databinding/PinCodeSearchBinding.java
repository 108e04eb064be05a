/*
 * Concrete binding for a pin-code search form, extending SearchFilterBaseBinding. mapBindings
 * collects the root LinearLayout plus five id-mapped views (an edit text, two spinners, a text
 * view and a RecyclerView) into a six-slot array, which the private constructor casts and hands to
 * the base class. No variables are bound, so the dirty-flag methods only track whether a rebind
 * request is outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class PinCodeSearchBinding extends SearchFilterBaseBinding {

    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // view id -> index in the bindings array
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.edtPinCode, 1);
        VIEW_IDS.put(R.id.spinnerDistrict, 2);
        VIEW_IDS.put(R.id.spinnerBlock, 3);
        VIEW_IDS.put(R.id.tvSearch, 4);
        VIEW_IDS.put(R.id.rvDispensary, 5);
    }

    public PinCodeSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private PinCodeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are ordered differently from the slots: the RecyclerView in slot 5
        // comes before both spinners, and slot 3 is passed before slot 2. Any change to VIEW_IDS
        // needs the casts here adjusted to match.
        super(bindingComponent, root, 0, (EditText) bindings[1], (RecyclerView) bindings[5], (Spinner) bindings[3], (Spinner) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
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
