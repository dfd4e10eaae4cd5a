package com.zanlabs.widget.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Replacement for the infinite pager library's ViewPager, with the names its callers use: starts
 * in the middle of the adapter's repeated pages, on the first item, and can move on by itself every
 * 3 seconds.
 */
public class InfiniteViewPager extends ViewPager {
    private static final long AUTO_SCROLL_MILLIS = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(this, AUTO_SCROLL_MILLIS);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            setCurrentItem(((InfinitePagerAdapter) adapter).getItemCount() * (InfinitePagerAdapter.REPEAT / 2), false);
        }
    }

    /**
     * Starts moving on by one page every 3 seconds.
     */
    public void startAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, AUTO_SCROLL_MILLIS);
    }

    /**
     * Stops moving on by itself.
     */
    public void stopAutoScroll() {
        removeCallbacks(next);
    }
}
