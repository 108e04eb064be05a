/*
 * Binds the edit-profile layout to AbstractEditFormBinding without any data variables. The public
 * constructor gathers fifteen views: thirteen by id through sViewsWithIds, and the root and
 * toolbar through their layout tags. The private constructor casts them into the parent's fields
 * in the parent's parameter order. invalidateAll, executeBindings and hasPendingBindings only
 * maintain one dirty bit, so a rebind clears that state but never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class EditProfileBindingImpl extends AbstractEditFormBinding {
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final LinearLayout llParent;
	private final RelativeLayout rlToolbar;
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.img_back, 2);
		sViewsWithIds.put(R.id.btnUpdate, 3);
		sViewsWithIds.put(R.id.tvUpdateTime, 4);
		sViewsWithIds.put(R.id.ll_parent, 5);
		sViewsWithIds.put(R.id.ivProfile, 6);
		sViewsWithIds.put(R.id.editProfileImage, 7);
		sViewsWithIds.put(R.id.et_name, 8);
		sViewsWithIds.put(R.id.etDob, 9);
		sViewsWithIds.put(R.id.spinnerSex, 10);
		sViewsWithIds.put(R.id.spinnerLang, 11);
		sViewsWithIds.put(R.id.et_email, 12);
		sViewsWithIds.put(R.id.edtPhoneNumber, 13);
		sViewsWithIds.put(R.id.et_address, 14);
	}

	public EditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
	}

	private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order must match the parameters of AbstractEditFormBinding, not the slot
		// numbers. For example, slot 3 (btnUpdate) is the first view argument and slot 7
		// (editProfileImage) the second. A cast that doesn't match the view's real type fails with
		// ClassCastException at construction.
		super(bindingComponent, root, 0, (TextView) bindings[3], (ImageButton) bindings[7], (EditText) bindings[13], (EditText) bindings[14], (TextView) bindings[9], (EditText) bindings[12], (EditText) bindings[8], (View) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[5], (Spinner) bindings[11], (Spinner) bindings[10], (TextView) bindings[4]);
		this.llParent = (LinearLayout) bindings[0];
		this.llParent.setTag(null);
		this.rlToolbar = (RelativeLayout) bindings[1];
		// Clearing the tags removes the binding markers that mapBindings read from these views, so
		// the views no longer carry them once bound.
		this.rlToolbar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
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
