/*
 * Keeps references to a frame container, a divider view, a content row and a title text view as
 * public final fields. A subclass constructor sets them once, after ViewDataBinding receives the
 * component, root and observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
	public final FrameLayout flContainer;
	public final View vDivider;
	public final LinearLayout llContent;
	public final TextView tvTitle;

	protected FrameContainerBinding(Object component, View root, int count, FrameLayout flContainer, View vDivider, LinearLayout llContent, TextView tvTitle) {
		super(component, root, count);
		this.flContainer = flContainer;
		this.vDivider = vDivider;
		this.llContent = llContent;
		this.tvTitle = tvTitle;
	}
}
