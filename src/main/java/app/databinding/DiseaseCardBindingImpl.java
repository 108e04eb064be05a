/*
 * Locates the disease card's views once, at construction, and exposes them through the parent's
 * fields without binding any data. hasPendingBindings only reports whether a pass has run since
 * the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class DiseaseCardBindingImpl extends DiseaseCardBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 holds the root
     * layout, which is found by its binding tag rather than by an id.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.rlImg, 1);
        viewIdIndex.put(R.id.imgCardToday, 2);
        viewIdIndex.put(R.id.textDiseaseName, 3);
        viewIdIndex.put(R.id.ivNotify, 4);
    }

    public DiseaseCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 5 is the highest slot in viewIdIndex plus one; a smaller count would
        // make the casts below index past the end of the array.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    private DiseaseCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[4],
                (RelativeLayout) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root. setRootTag then attaches
        // this binding to the view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no bound variables, the only work is clearing the dirty bit set by invalidateAll().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
