/*
 * Stub pager that moves to the next page each interval, wrapping to the first, and reposts itself.
 */
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for demono's AutoScrollViewPager (not served): a ViewPager that turns its pages on a timer. */
public class AutoScrollViewPager extends ViewPager {
    private int interval;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int intervalMs) {
        interval = intervalMs;
        removeCallbacks(next);
        postDelayed(next, intervalMs);
    }
}
