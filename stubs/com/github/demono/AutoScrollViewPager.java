// Stand-in for demono AutoScrollViewPager (not served): a ViewPager that advances one page every
// `delay` ms, wrapping to the first page after the last.
package com.github.demono;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delay;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 0) setCurrentItem((getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, delay);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delay) {
        stopAutoScroll();
        this.delay = delay;
        handler.postDelayed(step, delay);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
