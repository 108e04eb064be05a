/*
 * Abstract binding that exposes a single RecyclerView as a final public field; a concrete subclass
 * supplies it to the constructor, which only stores it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
