/*
 * Exposes the single RecyclerView of its layout as a public final field, which a subclass
 * constructor assigns once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
	public final RecyclerView rvList;

	protected ListBinding(Object component, View root, int count, RecyclerView rvList) {
		super(component, root, count);
		this.rvList = rvList;
	}
}
