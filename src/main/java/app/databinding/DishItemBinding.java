/*
 * Binds a list-item layout with two images and two texts to its base class; the root is a
 * LinearLayout. The constructor resolves the views through the id table, casts them into the base
 * fields, then marks the binding dirty and requests a rebind. executeBindings later only clears
 * that mark, since the layout binds no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prisanex.ayush.R;

public class DishItemBinding extends AbstractDishItemBinding  {

    /**
     * Keys are view ids and values are slots 1 to 4 in the array that mapBindings fills.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.img, 1);
        VIEW_IDS.put(R.id.ivPlayVideo, 2);
        VIEW_IDS.put(R.id.tvDishName, 3);
        VIEW_IDS.put(R.id.tvName, 4);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public DishItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root slot plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    private DishItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here matches the base constructor's order: img, ivPlayVideo, tvDishName,
        // tvName.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // After construction the value is 1, so hasPendingBindings reports true until
                // executeBindings runs.
                dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Locked like every other access to dirtyFlags, so writes to this long from different
        // threads stay atomic and visible.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
