/*
 * Adapts ViewPager to subclasses that only build views: each page comes from getView with no view
 * to reuse, is added to the container, and is returned as its own key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose pages are plain views made by getView(position, convertView, container).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
