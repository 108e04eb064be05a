/*
 * Abstract binding that keeps final references to a ViewPager and a TabLayout, assigned once after
 * ViewDataBinding is constructed with the given component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TrendingTabsBaseBinding extends ViewDataBinding {

  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  protected TrendingTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
