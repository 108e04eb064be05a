/*
 * Gives direct access to a search bar's button, edit text, icon, results list and container as
 * public final fields. A subclass fills them once, after ViewDataBinding is given the component,
 * root and observable-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchHeaderBinding extends ViewDataBinding {
	public final Button btnSearch;
	public final AppCompatEditText etSearch;
	public final ImageView ivSearch;
	public final RecyclerView rvSearchResults;
	public final RelativeLayout rlSearchBar;

	protected SearchHeaderBinding(Object component, View root, int count, Button btnSearch, AppCompatEditText etSearch, ImageView ivSearch, RecyclerView rvSearchResults, RelativeLayout rlSearchBar) {
		super(component, root, count);
		this.btnSearch = btnSearch;
		this.etSearch = etSearch;
		this.ivSearch = ivSearch;
		this.rvSearchResults = rvSearchResults;
		this.rlSearchBar = rlSearchBar;
	}
}
