/*
 * Binds a screen layout that holds a back image, a no-internet view, a main layout, a card list
 * and a title text. The public constructor resolves the views into a six-slot array through
 * sViewIds and passes them to CardListBindingBase. The layout has no variables, so mDirtyFlags
 * only records that a rebind is pending after invalidateAll, and executeBindings just clears it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class CardListBinding extends CardListBindingBase  {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root
     * layout.
     */
    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
		sViewIds.put(R.id.noInternet, 1);
        sViewIds.put(R.id.rlMain, 2);
        sViewIds.put(R.id.ivBack, 3);
        sViewIds.put(R.id.txtTitle, 4);
        sViewIds.put(R.id.rvCards, 5);
    }
    private final LinearLayout rootLayout;

    public CardListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids of sViewIds at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    private CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables: every id and value is ignored, and the call still
        // reports true.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
