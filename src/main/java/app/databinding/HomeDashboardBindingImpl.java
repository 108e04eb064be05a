/*
 * Concrete binding that maps a twelve-view dashboard layout onto the fields of ProfileBinding. The
 * public constructor runs mapBindings over the root, and the private one casts each slot to its
 * widget type and passes them to the parent; invalidateAll then marks the binding dirty. There are
 * no variables or observed fields, so executeBindings only resets the flag and setVariable stores
 * nothing.
 */
package app.databinding;

import android.view.View;

import com.prisanex.ayush.R;

public class HomeDashboardBindingImpl extends ProfileBinding  {

    /**
     * Slots 1 to 11 come from these ids and slot 0 is the root CoordinatorLayout, which is why
     * mapBindings is sized 12.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.appbar, 1);
        VIEW_IDS.put(R.id.collapsing_toolbar, 2);
        VIEW_IDS.put(R.id.clMain, 3);
        VIEW_IDS.put(R.id.ivProfile, 4);
        VIEW_IDS.put(R.id.cardHeader, 5);
        VIEW_IDS.put(R.id.etSearchQuestions, 6);
        VIEW_IDS.put(R.id.ll_options, 7);
        VIEW_IDS.put(R.id.btnDisease, 8);
        VIEW_IDS.put(R.id.btnNaturalHerbs, 9);
        VIEW_IDS.put(R.id.toolbarDashboard, 10);
        VIEW_IDS.put(R.id.rvRecentArticles, 11);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public HomeDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    private HomeDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, slot 8 is passed second and slot 11 next to last, so any change to the view
        // list must keep this sequence in step with that constructor.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (com.prisanex.ayush.views.profile.DACircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // Reports success for any id while keeping nothing, since this layout declares no
        // variables.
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
