/*
 * Horizontal scroll view that takes every touch gesture away from its children. It also records
 * whether its scroll offset sits at either end of the scrollable range, and at such an edge it
 * lets its parent intercept touches again.
 */
package com.brinedor.app.radarweather.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * True when scrolled fully left or fully right; it starts true because a new view sits at
     * offset zero.
     */
    boolean atEdge = true;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means children never receive touches, and all of them go to
        // this view's onTouchEvent.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int contentWidth = this.getChildAt(0).getMeasuredWidth();
        int scrollViewWidth = this.getMeasuredWidth();
        // The largest possible scrollX: content width minus visible width, e.g. 900 - 360 = 540.
        int scrollRange = contentWidth - scrollViewWidth;
        if (this.getScrollX() == 0) {
            atEdge = true;
        } else if (this.getScrollX() == scrollRange) {
            atEdge = true;
        } else {
            atEdge = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Parent interception is re-allowed only on down or move while at an edge.
        if ((ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_DOWN) && getParent() != null && atEdge) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }
}
