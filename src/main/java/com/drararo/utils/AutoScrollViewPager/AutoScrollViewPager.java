/*
 * Page changes run on a main-looper Handler: scrollRunnable advances one page and posts itself
 * again, so a single start keeps the cycle going until its callbacks are removed. Attaching
 * restarts the cycle with the stored interval, and detaching removes it.
 */
package com.drararo.utils.AutoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for banners: after startAutoScroll(ms) it moves to the next page every ms
 * milliseconds, from the last page back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With zero or one page nothing moves, but the runnable still reposts itself, so pages
            // added later start scrolling.
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps around: with 3 pages and page 2 shown, (2 + 1) % 3 = 0 returns to the
                // first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayTimeInMills) {
        interval = delayTimeInMills;
        // Removing first keeps repeated calls from stacking several cycles that would each advance
        // the page.
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Zero means startAutoScroll was never called, so a pager that was never started stays
        // still when attached.
        if (interval > 0) {
            startAutoScroll(interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
