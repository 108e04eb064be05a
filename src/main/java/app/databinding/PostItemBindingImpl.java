/*
 * Binds a social post row to AbstractRecordBinding and routes taps on its like and comment rows to
 * a SocialPostListener view model. The constructor gathers twelve views, wraps this binding in two
 * ClickHandler objects with source ids 1 and 2, and calls invalidateAll; the first executeBindings
 * then attaches those handlers. onClick reads the current view model at tap time. So replacing it
 * through setViewModel or setVariable takes effect at once, without rebinding any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.social.SocialPostListener;
import com.prisanex.ayush.R;
import callback.ClickHandler;

public class PostItemBindingImpl extends AbstractRecordBinding implements ClickHandler.ClickCallback {
	/**
	 * Slots 3 to 11 are found by view id. Slots 0 to 2, which hold the root and the like and
	 * comment rows, come from layout tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final LinearLayout llRoot;
	private final LinearLayout llLike;
	private final LinearLayout llComment;
	private final View.OnClickListener likeClickListener;
	private final View.OnClickListener commentClickListener;
	/**
	 * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The initial -1 keeps a
	 * rebind pending until executeBindings runs.
	 */
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.llPatientView, 3);
		sViewsWithIds.put(R.id.ivIconUser, 4);
		sViewsWithIds.put(R.id.tvUserName, 5);
		sViewsWithIds.put(R.id.tvPostCreated, 6);
		sViewsWithIds.put(R.id.tvUserDesc, 7);
		sViewsWithIds.put(R.id.ivPostImage, 8);
		sViewsWithIds.put(R.id.ll_detailContainerRemedies, 9);
		sViewsWithIds.put(R.id.tvLikeCount, 10);
		sViewsWithIds.put(R.id.tvCommentCount, 11);
	}

	public PostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
	}

	private PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[8], (RelativeLayout) bindings[9], (LinearLayout) bindings[3], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);
		this.llRoot = (LinearLayout) bindings[0];
		this.llRoot.setTag(null);
		this.llLike = (LinearLayout) bindings[1];
		this.llLike.setTag(null);
		this.llComment = (LinearLayout) bindings[2];
		this.llComment.setTag(null);
		setRootTag(root);
		// The listeners are built after the views are stored and before invalidateAll, because the
		// rebind that follows attaches them. Source id 1 is the like row and id 2 the comment row,
		// matching the cases in onClick.
		this.likeClickListener = new ClickHandler(this, 1);
		this.commentClickListener = new ClickHandler(this, 2);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only variable id 6 is accepted; any other id leaves the binding unchanged and returns
		// false.
		if (6 == variableId) {
			setViewModel((SocialPostListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	public void setViewModel(SocialPostListener viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(6);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId, View callbackArg) {
		boolean viewModelOnItemViewModelOnItemClickAndroidViewViewJavaLangObjectNull = false;
		switch (sourceId) {
			case 1: {
				SocialPostListener viewModel = this.viewModel;
				viewModelOnItemViewModelOnItemClickAndroidViewViewJavaLangObjectNull = (viewModel != null);
				if (viewModelOnItemViewModelOnItemClickAndroidViewViewJavaLangObjectNull) {
					viewModel.onItemRefresh();
				}
				break;
			}
			case 2: {
				SocialPostListener viewModel = this.viewModel;
				viewModelOnItemViewModelOnItemClickAndroidViewViewJavaLangObjectNull = (viewModel != null);
				if (viewModelOnItemViewModelOnItemClickAndroidViewViewJavaLangObjectNull) {
					viewModel.onItemClick();
				}
				break;
			}
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// click listeners are only attached on a full invalidation
		if ((dirtyFlags & 0x2L) != 0L) {
			this.llLike.setOnClickListener(this.likeClickListener);
			this.llComment.setOnClickListener(this.commentClickListener);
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
