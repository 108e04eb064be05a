/*
 * Concrete binding for the card-and-recycler layout. The public constructor lets mapBindings
 * collect the layout's views into a three-slot array, hands them to the parent by index and starts
 * the dirty-flag cycle. There are no variables or observed fields, so executeBindings only clears
 * the pending flag.
 */
package app.databinding;

import android.view.View;

import com.prisanex.ayush.R;

public class CardRecyclerBindingImpl extends CardRecyclerBinding  {

    /**
     * Maps view ids to array slots for mapBindings: slot 1 holds the RecyclerView and slot 2 the
     * CardView, while slot 0 is the root LinearLayout.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rvAyushKavach, 1);
        VIEW_IDS.put(R.id.cardSpecialistAvailability, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CardRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private CardRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists. The first executeBindings after construction clears it, and
                // hasPendingBindings then reports false until invalidateAll runs again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
