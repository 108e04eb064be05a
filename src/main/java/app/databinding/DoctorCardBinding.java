/*
 * Binds a doctor card layout with no variables: the constructor maps seven views, passes six of
 * them to DiseaseCardBinding2 and requests one rebind, and executeBindings answers it by only
 * clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class DoctorCardBinding extends DiseaseCardBinding2  {
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public DoctorCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, match the root plus the six ids in viewIdIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndices));
    }

    private DoctorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: tvDoctorExp (slot 4)
        // is passed before tvDoctorName (slot 3).
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root LinearLayout; setRootTag then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 with 1; hasPendingBindings stays true until executeBindings resets it
        // to 0.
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
        // No observable fields are tracked (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.card, 1);
        views.put(R.id.ivDoctorImage, 2);
        views.put(R.id.tvDoctorName, 3);
        views.put(R.id.tvDoctorExp, 4);
        views.put(R.id.tvDoctorPost, 5);
        views.put(R.id.tvInstitution, 6);
    viewIdIndices = views;
    }
}
