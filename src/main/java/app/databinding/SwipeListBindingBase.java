/*
 * Abstract ViewDataBinding that exposes a SwipeRefreshLayout and a RecyclerView as public final
 * fields, stored once in the constructor after localFieldCount is forwarded to ViewDataBinding. It
 * adds no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBindingBase extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    protected SwipeListBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        SwipeRefreshLayout swipeRefresh,
        RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
