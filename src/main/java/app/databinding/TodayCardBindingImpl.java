/*
 * Binds a small card layout (a card view, an image and a disease-name text) to
 * AbstractCardHeaderBinding, without any data variables. Slots 1 to 3 are found by id, and the
 * root in slot 0 by its layout tag. The dirty-flag methods only record whether a rebind is
 * pending, and executeBindings clears that state without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class TodayCardBindingImpl extends AbstractCardHeaderBinding {
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final RelativeLayout rlRoot;
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.card_today, 1);
		sViewsWithIds.put(R.id.img_card_today, 2);
		sViewsWithIds.put(R.id.textDiseaseName, 3);
	}

	public TodayCardBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private TodayCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
		this.rlRoot = (RelativeLayout) bindings[0];
		this.rlRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// There are no variables to store; every id is answered with true and nothing changes.
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
