/*
 * Abstract data-binding holder for a layout with a title, a view-all text, left and right image
 * views, a ViewPager and a RecyclerView. Each is kept as a final field assigned once by the
 * constructor, and the class declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class HomeContentBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView ivLeft;
  public final ImageView ivRight;
  public final RecyclerView rvCollection;
  public final TextView txtTitle;
  public final TextView txtViewAll;
  public final ViewPager viewPager;

  protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, RecyclerView rvCollection, TextView txtTitle,
      TextView txtViewAll, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvCollection = rvCollection;
    this.txtTitle = txtTitle;
    this.txtViewAll = txtViewAll;
    this.viewPager = viewPager;
  }
}
