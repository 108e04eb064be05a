/*
 * Binds a layout with a TouchImageView and a close image to its base class. Views come from the id
 * table, are cast into the base constructor's parameters, and the binding attaches to the root
 * RelativeLayout. One dirty bit marks a pending rebind, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.TouchImageView;

public class ImageViewerBinding extends ZoomImageBindingBase  {

    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imgView, 1);
        // The close image takes slot 2 and the TouchImageView takes slot 1, yet the base
        // constructor receives the close image first.
        VIEW_IDS.put(R.id.btnClose, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a TouchImageView; any other view type there throws ClassCastException
        // at this cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TouchImageView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // No variable fields exist, so the value is discarded and every id gets true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole pass, since there is no expression to evaluate.
            this.dirtyFlags = 0;
        }
    }
}
