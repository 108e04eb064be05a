/*
 * Binds the ask-expert layout to AskExpertBinding2 without any data variables. The public
 * constructor collects the views into a ten-slot array, and the private one casts each slot into
 * the parent's fields. After that, the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll sets the single bit and calls requestRebind, which schedules executeBindings, and
 * executeBindings clears the bit without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

public class AskExpertBindingImpl extends AskExpertBinding2 {
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed, so
	 * mapBindings finds it through its layout tag instead.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final RelativeLayout rlRoot;
	/**
	 * Starts with every bit set, so hasPendingBindings reports true from construction until the
	 * first executeBindings.
	 */
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.rlSearch, 1);
		sViewsWithIds.put(R.id.ivAskExpertBack, 2);
		sViewsWithIds.put(R.id.cardHeader, 3);
		sViewsWithIds.put(R.id.etSearchQuestions, 4);
		sViewsWithIds.put(R.id.ivSearchQuestions, 5);
		sViewsWithIds.put(R.id.ll_options, 6);
		sViewsWithIds.put(R.id.btnDisease, 7);
		sViewsWithIds.put(R.id.btnNaturalHerbs, 8);
		sViewsWithIds.put(R.id.rvRecentArticles, 9);
	}

	public AskExpertBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private AskExpertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[8], (RelativeLayout) bindings[3], (AutoCompleteTextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[6], (RelativeLayout) bindings[1], (RecyclerView) bindings[9]);
		this.rlRoot = (RelativeLayout) bindings[0];
		this.rlRoot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables are declared, so nothing is stored and every id is answered with true.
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
