/*
 * Binds a layout holding a ViewPager and a TabLayout, with no variables: the constructor maps both
 * views, tags the root and requests a rebind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prisanex.ayush.R;

public class TrendingTabsBinding extends TrendingTabsBaseBinding  {
    /**
     * Only the TabLayout (slot 1) is found by id; the ViewPager in slot 0 is located by its
     * binding tag.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;


    public TrendingTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
    }

    private TrendingTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[0]
            , (TabLayout) bindings[1]
        );
        this.dirtyFlags = -1L;
        // Clears the binding tag mapBindings used to find the ViewPager, before setRootTag tags
        // the root with this binding.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the constructor's -1 with 1 until executeBindings resets it.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.trendingTabLayout, 1);
    viewIdIndices = views;
    }
}
