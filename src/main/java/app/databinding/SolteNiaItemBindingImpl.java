/*
 * Fills a challenge entry card from a YogaArtChallenge and forwards taps on its details area, like
 * icon and share icon to a ViewBinder. Each setter stores its object, sets a dirty bit and
 * schedules a rebind. executeBindings then copies the challenge's category, counts, status,
 * participant name, registration id and art URL into the views. It also colors the like icon by
 * liked state and shows the footer only when a status exists. Click listeners are attached only on
 * a full invalidation, and onClick reads the current challenge and listener at tap time.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import callback.ClickHandler;

public class SolteNiaItemBindingImpl extends SolteNiaItemBinding2 implements ClickHandler.ClickCallback {
	/**
	 * Only five views are found by id, in slots 13 to 17. Slots 0 to 12 come from layout tags,
	 * which the constructor then clears.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final LinearLayout llRoot;
	private final LinearLayout llFooter;
	private final View.OnClickListener likeClickListener;
	private final View.OnClickListener shareClickListener;
	private final View.OnClickListener detailsClickListener;
	/**
	 * Bits: 0x1 means a new challenge, 0x2 a new listener and 0x4 a full invalidation. Starting at
	 * -1 keeps hasPendingBindings true until the first executeBindings.
	 */
	private long mDirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.layoutSocial, 13);
		sViewsWithIds.put(R.id.rlLikeCount, 14);
		sViewsWithIds.put(R.id.rlWatchersCount, 15);
		sViewsWithIds.put(R.id.ivView, 16);
		sViewsWithIds.put(R.id.rlDoctorReplyCount, 17);
	}

	public SolteNiaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
	}

	private SolteNiaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[16], (LinearLayout) bindings[13], (TextView) bindings[4], (RelativeLayout) bindings[17], (RelativeLayout) bindings[14], (RelativeLayout) bindings[15], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11], (ImageView) bindings[2], (TextView) bindings[5]);
		this.rlDetails.setTag(null);
		this.ivLike.setTag(null);
		this.ivShare.setTag(null);
		this.tvLikeCount.setTag(null);
		this.llRoot = (LinearLayout) bindings[0];
		this.llRoot.setTag(null);
		this.llFooter = (LinearLayout) bindings[10];
		this.llFooter.setTag(null);
		this.tvShareCount.setTag(null);
		this.tvCategory.setTag(null);
		this.tvParticipantName.setTag(null);
		this.tvRegistrationId.setTag(null);
		this.tvStatus.setTag(null);
		this.ivArt.setTag(null);
		this.tvViewCount.setTag(null);
		setRootTag(root);
		// Source ids link each listener to an onClick case: 1 is the details area, 2 the like icon
		// and 3 the share icon. The listeners must exist before invalidateAll so that the first
		// rebind can attach them.
		this.likeClickListener = new ClickHandler(this, 2);
		this.shareClickListener = new ClickHandler(this, 3);
		this.detailsClickListener = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Variable id 7 sets the challenge and id 5 the listener; any other id is rejected with
		// false and changes nothing.
		if (7 == variableId) {
			setChallenge((YogaArtChallenge) variable);
		} else if (5 == variableId) {
			setListener((ViewBinder) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	/**
	 * The listener bit triggers no view update, because onClick reads the field directly. For
	 * example, setting only a listener leaves dirtyFlags at 0x2, so neither the 0x5 branch nor the
	 * 0x4 branch runs, yet the next tap still reaches the new listener.
	 */
	public void setListener(ViewBinder listener) {
		this.listener = listener;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public void setChallenge(YogaArtChallenge challenge) {
		this.challenge = challenge;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	public final void onClick(int sourceId, View callbackArg) {
		boolean listenerViewBindingNull = false;
		YogaArtChallenge challenge;
		ViewBinder listener;
		switch (sourceId) {
			case 1: {
				challenge = this.challenge;
				listener = this.listener;
				listenerViewBindingNull = (listener != null);
				if (listenerViewBindingNull) {
					listener.bindView(callbackArg, challenge);
				}
				break;
			}
			case 2: {
				challenge = this.challenge;
				listener = this.listener;
				listenerViewBindingNull = (listener != null);
				if (listenerViewBindingNull) {
					listener.bindView(callbackArg, challenge);
				}
				break;
			}
			case 3: {

				challenge = this.challenge;
				listener = this.listener;
				listenerViewBindingNull = (listener != null);
				if (listenerViewBindingNull) {
					listener.bindView(callbackArg, challenge);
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
		String challengeGetCategory = null;
		int ivLikeJavaLangStringIsLikedIvLikeAndroidRColorAppIconTintDarkSkyBlueIvLikeAndroidRColorGreyColor = 0;
		boolean textViewVISIBLETextViewGONEJavaLangStringStatusEqualsJavaLangStringToUpperCase = false;
		int llFooterAndroidVisibilityString = 0;
		String viewCount = null;
		String shareCount = null;
		YogaArtChallenge challenge = this.challenge;
		String artUrl = null;
		boolean isLiked = false;
		String statusToUpperCase = null;
		String registerationId = null;
		String likesCountString = null;
		String name_of_participant = null;
		String status = null;
		// 0x1: challenge changed, 0x4: full invalidation
		if ((dirtyFlags & 0x5L) != 0) {
			// With a null challenge every value keeps its default: the texts stay null, isLiked
			// stays false and status stays null.
			if (challenge != null) {
				challengeGetCategory = challenge.getCategory();
				viewCount = challenge.viewCount();
				status = challenge.getStatus();
				name_of_participant = challenge.getName_of_participant();
				likesCountString = challenge.likesCountString();
				isLiked = challenge.isLiked();
				shareCount = challenge.shareCount();
				artUrl = challenge.getArt_url();
				registerationId = challenge.registerationId();
			}
			if (status != null) {
				// toUpperCase uses the default locale; for example, a status of approved is shown
				// as APPROVED.
				statusToUpperCase = status.toUpperCase();
			}
			textViewVISIBLETextViewGONEJavaLangStringStatusEqualsJavaLangStringToUpperCase = status != null;
			if ((dirtyFlags & 0x5L) != 0) {
				if (textViewVISIBLETextViewGONEJavaLangStringStatusEqualsJavaLangStringToUpperCase) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (isLiked) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// The footer follows whether a status exists, not what it says: any non-null status
			// shows the footer as VISIBLE, while null hides it as GONE.
			llFooterAndroidVisibilityString = textViewVISIBLETextViewGONEJavaLangStringStatusEqualsJavaLangStringToUpperCase ? View.VISIBLE : View.GONE;
			// The color is resolved from resources here, so the like icon is tinted dark sky blue
			// when liked and grey otherwise.
			if (isLiked) {
				ivLikeJavaLangStringIsLikedIvLikeAndroidRColorAppIconTintDarkSkyBlueIvLikeAndroidRColorGreyColor = getColorFromResource(this.ivLike, R.color.app_icon_tint_dark_sky_blue);
			} else {
				ivLikeJavaLangStringIsLikedIvLikeAndroidRColorAppIconTintDarkSkyBlueIvLikeAndroidRColorGreyColor = getColorFromResource(this.ivLike, R.color.grey_color);
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// setImageTintList exists only from API 21 onward, so older devices keep the icon's
			// original tint.
			if (getBuildSdkInt() >= 21) {
				this.ivLike.setImageTintList(Converters.convertColorToColorStateList(ivLikeJavaLangStringIsLikedIvLikeAndroidRColorAppIconTintDarkSkyBlueIvLikeAndroidRColorGreyColor));
			}
			TextViewBindingAdapter.setText(this.tvLikeCount, likesCountString);
			this.llFooter.setVisibility(llFooterAndroidVisibilityString);
			TextViewBindingAdapter.setText(this.tvShareCount, shareCount);
			TextViewBindingAdapter.setText(this.tvCategory, challengeGetCategory);
			TextViewBindingAdapter.setText(this.tvParticipantName, name_of_participant);
			TextViewBindingAdapter.setText(this.tvRegistrationId, registerationId);
			TextViewBindingAdapter.setText(this.tvStatus, statusToUpperCase);
			ImageUtils.loadImage(this.ivArt, artUrl);
			TextViewBindingAdapter.setText(this.tvViewCount, viewCount);
		}
		// Listeners are attached only on a full invalidation, and the constructor's call to
		// invalidateAll makes sure the first rebind is one.
		if ((dirtyFlags & 0x4L) != 0) {
			this.rlDetails.setOnClickListener(this.detailsClickListener);
			this.ivLike.setOnClickListener(this.likeClickListener);
			this.ivShare.setOnClickListener(this.shareClickListener);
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
