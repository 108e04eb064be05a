/*
 * Exposes the views of a search-and-options screen as public final fields, so callers reach them
 * without looking them up. A concrete subclass such as AskExpertBindingImpl finds each view in the
 * inflated layout and passes it to the constructor. The constructor first hands the component,
 * root and observable-field count to ViewDataBinding, then stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AskExpertBinding2 extends ViewDataBinding {
	public final TextView btnDisease;
	public final TextView btnNaturalHerbs;
	public final RelativeLayout cardHeader;
	public final AutoCompleteTextView etSearchQuestions;
	public final ImageView ivAskExpertBack;
	public final ImageView ivSearchQuestions;
	public final LinearLayout llOptions;
	public final RelativeLayout rlSearch;
	public final RecyclerView rvRecentArticles;

	/**
	 * Every view argument is stored exactly as given, with no checks; a view that the layout lacks
	 * arrives as null and stays null in its field.
	 */
	protected AskExpertBinding2(Object component, View root, int count, TextView btnDisease, TextView btnNaturalHerbs, RelativeLayout cardHeader, AutoCompleteTextView etSearchQuestions, ImageView ivAskExpertBack, ImageView ivSearchQuestions, LinearLayout llOptions, RelativeLayout rlSearch, RecyclerView rvRecentArticles) {
		super(component, root, count);
		this.btnDisease = btnDisease;
		this.btnNaturalHerbs = btnNaturalHerbs;
		this.cardHeader = cardHeader;
		this.etSearchQuestions = etSearchQuestions;
		this.ivAskExpertBack = ivAskExpertBack;
		this.ivSearchQuestions = ivSearchQuestions;
		this.llOptions = llOptions;
		this.rlSearch = rlSearch;
		this.rvRecentArticles = rvRecentArticles;
	}
}
