/*
 * Declares the views of a video list item as public final fields, which a subclass constructor
 * supplies after handing the component, root and observable-field count to ViewDataBinding. The
 * views include its thumbnail, play and overlay images, its like and share icons, an action row,
 * several count and detail texts, and a date text. The protected listener and video fields are
 * only declared here, so any value they hold comes from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui3.ViewBinder;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;

public abstract class YogaVideoItemBinding extends ViewDataBinding {
	public final RelativeLayout rlRoot;
	public final ImageView ivThumbnail;
	public final ImageView ivPlay;
	public final ImageView ivLike;
	public final ImageView ivShare;
	public final LinearLayout llActions;
	public final TextView tvTitle;
	public final RelativeLayout rlLike;
	public final RelativeLayout rlComments;
	public final RelativeLayout rlShare;
	public final TextView tvViewCount;
	public final TextView tvDuration;
	public final TextView tvCategory;
	public final TextView tvLikeCount;
	public final TextView tvCommentCount;
	public final TextView tvShareCount;
	public final TextView tvDescription;
	public final ImageView ivOverlay;
	/**
	 * This field and video both start as null, since nothing in this class assigns them.
	 */
	protected ViewBinder listener;
	protected MiroViaChallengeVideoList video;
	public final TextView tvDate;

	protected YogaVideoItemBinding(Object component, View root, int count, RelativeLayout rlRoot, ImageView ivThumbnail, ImageView ivPlay, ImageView ivLike, ImageView ivShare, LinearLayout llActions, TextView tvTitle, RelativeLayout rlLike, RelativeLayout rlComments, RelativeLayout rlShare, TextView tvViewCount, TextView tvDuration, TextView tvCategory, TextView tvLikeCount, TextView tvCommentCount, TextView tvShareCount, TextView tvDescription, ImageView ivOverlay, TextView tvDate) {
		super(component, root, count);
		this.rlRoot = rlRoot;
		this.ivThumbnail = ivThumbnail;
		this.ivPlay = ivPlay;
		this.ivLike = ivLike;
		this.ivShare = ivShare;
		this.llActions = llActions;
		this.tvTitle = tvTitle;
		this.rlLike = rlLike;
		this.rlComments = rlComments;
		this.rlShare = rlShare;
		this.tvViewCount = tvViewCount;
		this.tvDuration = tvDuration;
		this.tvCategory = tvCategory;
		this.tvLikeCount = tvLikeCount;
		this.tvCommentCount = tvCommentCount;
		this.tvShareCount = tvShareCount;
		this.tvDescription = tvDescription;
		this.ivOverlay = ivOverlay;
		this.tvDate = tvDate;
	}
}
