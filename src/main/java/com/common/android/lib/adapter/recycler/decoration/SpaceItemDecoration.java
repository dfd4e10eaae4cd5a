package com.common.android.lib.adapter.recycler.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可以通过 {@link android.support.v7.widget.RecyclerView#addItemDecoration(RecyclerView.ItemDecoration)} 添加
 *
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int firstItemTopSpace;
    private int lastItemBottomSpace;
    private int itemBottomSpace;

    /**
     * A single value sets the top space, the last-item space and the per-item bottom space.
     */
    public SpaceItemDecoration(int space) {
        this.firstItemTopSpace = space;
        this.lastItemBottomSpace = space;
        this.itemBottomSpace = space;
    }

    public SpaceItemDecoration(int firstItemTopSpace, int lastItemBottomSpace, int itemBottomSpace) {
        this.firstItemTopSpace = firstItemTopSpace;
        this.lastItemBottomSpace = lastItemBottomSpace;
        this.itemBottomSpace = itemBottomSpace;
    }

    /**
     * Every item but the last gets itemBottomSpace below it, and the last gets lastItemBottomSpace
     * unless that is zero. Only position 0, when not the last, gets a top offset, and a zero
     * firstItemTopSpace leaves outRect.top unchanged. The adapter must be set before layout.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < parent.getAdapter().getItemCount() - 1) {
            if (position == 0 &&  firstItemTopSpace != 0) {
                outRect.top = firstItemTopSpace;
            }
            outRect.bottom = itemBottomSpace;
        } else if (lastItemBottomSpace != 0) {
            outRect.bottom = lastItemBottomSpace;
        }
    }


}
