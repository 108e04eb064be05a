/*
 * Binds a screen that holds a single RecyclerView (rvTrendingMiroVia, slot 1) inside a root
 * CoordinatorLayout. It accepts four variables that it only stores in TrendingYogaBinding2's
 * protected fields. None of the setters marks anything dirty or schedules a rebind, and
 * executeBindings only clears the flag set by invalidateAll, so changing a variable never updates
 * the views here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

import melvozo.MelvoZoFragment;
import melvozo.MelvoZoListener;
import melvozo.MelvoZoViewModel;

public class TrendingYogaBinder extends TrendingYogaBinding2 {

    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.rvTrendingMiroVia, 1);
    }

    private long dirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;

    public TrendingYogaBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private TrendingYogaBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 7, 3, 4 and 5 map to the view model, click handler, position and item handler; other
        // ids return false. For id 4 the value is cast to Integer and unboxed into setPosition's
        // int, so a null throws NullPointerException.
        if (7 == variableId) {
            setViewModel((MelvoZoViewModel) variable);
        } else if (3 == variableId) {
            setClickHandler((MelvoZoFragment) variable);
        } else if (4 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (5 == variableId) {
            setItemHandler((MelvoZoListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(MelvoZoFragment clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void setViewModel(MelvoZoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is bit 4. The value only matters to hasPendingBindings, since executeBindings
            // clears the flags without testing them.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Takes a primitive int, so this setter alone cannot be handed null directly.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }
    public void setItemHandler(MelvoZoListener ItemHandler) {
        this.itemHandler = ItemHandler;
    }
}
