/*
 * Holds the card, the image and four text views of a disease card as public final fields. A
 * subclass constructor finds them in the inflated layout, passes the component, root and
 * observable-field count up to ViewDataBinding, and the fields are then set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DiseaseCardBinding2 extends ViewDataBinding {
	public final CardView cvDisease;
	public final ImageView ivDisease;
	public final TextView tvDiseaseName;
	public final TextView tvDiseaseInfo;
	public final TextView tvDiseaseExtra;
	public final TextView tvDiseaseTag;

	protected DiseaseCardBinding2(Object component, View root, int count, CardView cvDisease, ImageView ivDisease, TextView tvDiseaseName, TextView tvDiseaseInfo, TextView tvDiseaseExtra, TextView tvDiseaseTag) {
		super(component, root, count);
		this.cvDisease = cvDisease;
		this.ivDisease = ivDisease;
		this.tvDiseaseName = tvDiseaseName;
		this.tvDiseaseInfo = tvDiseaseInfo;
		this.tvDiseaseExtra = tvDiseaseExtra;
		this.tvDiseaseTag = tvDiseaseTag;
	}
}
