package com.zanlabs.widget.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Replacement for the infinite pager library's adapter base, with the names its callers use. Pages
 * repeat the getItemCount() items many times over, so the pager can run on in both directions; a
 * page that leaves is handed back to getView(position, convertView, container) for reuse.
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {
    static final int REPEAT = 1000;
    private final Deque<View> recycled = new ArrayDeque<>();

    /**
     * The view of item position (0 to getItemCount() - 1), filled into convertView when it is not
     * null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * The number of items.
     */
    public abstract int getItemCount();

    @Override
    public final int getCount() {
        return getItemCount() * REPEAT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position % getItemCount(), recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycled.push((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
