/*
 * Abstract data-binding holder that exposes a ViewPager and a TabLayout as final fields, both set
 * once by the constructor, with no bindable variables.
 */
package app.databinding;

import android.view.View;

public abstract class TabPagerBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.viewpager.widget.ViewPager pager;
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager pager, com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
