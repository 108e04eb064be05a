/*
 * Declares the views of a challenge entry card as public final fields, set once in the
 * constructor. They cover its details area, art image, like, share and view controls, counts and
 * participant texts. Two protected fields hold the bound YogaArtChallenge and ViewBinder. Nothing
 * in this class assigns them; SolteNiaItemBindingImpl sets them through its setters and reads them
 * when binding views and when handling clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.ViewBinder;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;

public abstract class SolteNiaItemBinding2 extends ViewDataBinding {
	public final RelativeLayout rlDetails;
	public final ImageView ivLike;
	public final ImageView ivShare;
	public final ImageView ivView;
	public final LinearLayout layoutSocial;
	public final TextView tvLikeCount;
	public final RelativeLayout rlDoctorReplyCount;
	public final RelativeLayout rlLikeCount;
	public final RelativeLayout rlWatchersCount;
	public final TextView tvShareCount;
	public final TextView tvCategory;
	public final TextView tvParticipantName;
	public final TextView tvRegistrationId;
	public final TextView tvStatus;
	public final ImageView ivArt;
	public final TextView tvViewCount;
	/**
	 * SolteNiaItemBindingImpl.onClick reads this at tap time, so it may still be null when the
	 * first tap arrives.
	 */
	protected ViewBinder listener;
	/**
	 * Source of every text, count, tint and image on the card. When it is null the card binds with
	 * no values, a grey like tint and a hidden footer.
	 */
	protected YogaArtChallenge challenge;

	protected SolteNiaItemBinding2(Object component, View root, int count, RelativeLayout rlDetails, ImageView ivLike, ImageView ivShare, ImageView ivView, LinearLayout layoutSocial, TextView tvLikeCount, RelativeLayout rlDoctorReplyCount, RelativeLayout rlLikeCount, RelativeLayout rlWatchersCount, TextView tvShareCount, TextView tvCategory, TextView tvParticipantName, TextView tvRegistrationId, TextView tvStatus, ImageView ivArt, TextView tvViewCount) {
		super(component, root, count);
		this.rlDetails = rlDetails;
		this.ivLike = ivLike;
		this.ivShare = ivShare;
		this.ivView = ivView;
		this.layoutSocial = layoutSocial;
		this.tvLikeCount = tvLikeCount;
		this.rlDoctorReplyCount = rlDoctorReplyCount;
		this.rlLikeCount = rlLikeCount;
		this.rlWatchersCount = rlWatchersCount;
		this.tvShareCount = tvShareCount;
		this.tvCategory = tvCategory;
		this.tvParticipantName = tvParticipantName;
		this.tvRegistrationId = tvRegistrationId;
		this.tvStatus = tvStatus;
		this.ivArt = ivArt;
		this.tvViewCount = tvViewCount;
	}
}
