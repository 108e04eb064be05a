/*
 * Binds a screen layout with a back image, a filter card, an AppCompatEditText, a RecyclerView and
 * a Button, with no variables: the constructor maps the views, passes five to SearchHeaderBinding
 * and requests a rebind, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class TeleKavachBinding extends SearchHeaderBinding  {
    /**
     * Slots 1 to 5 are found by id; slot 0, the root LinearLayout, is found by its binding tag.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public TeleKavachBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private TeleKavachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: btnCallOurExpert (slot 5) first,
        // then edtTelekavach, ivTeleKavachBack, rvTeleKavachDoctorName and
        // socialFragmentFilterCard.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (AppCompatEditText) bindings[3]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 1, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound; the pass only resets the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.ivTeleKavachBack, 1);
        views.put(R.id.socialFragmentFilterCard, 2);
        views.put(R.id.edtTelekavach, 3);
        views.put(R.id.rvTeleKavachDoctorName, 4);
        views.put(R.id.btnCallOurExpert, 5);
    viewIdIndices = views;
    }
}
