/*
 * Holds integer resource ids in nested constant classes: dimension and value ids used for
 * item-touch behaviour, attribute ids for RecyclerView layout options, and a styleable attribute
 * array with matching index constants. Nothing is computed at runtime, and each int member is a
 * compile-time constant.
 */
package com.common.android.lib;

public final class Resources2 {
    public static final class ItemTouchDimens {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296396;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296397;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296398;
    }

    public static final class ItemTouchValues {
        public static final int item_touch_helper_previous_elevation = 2131689477;
    }

    public static final class AttrIds {
        /**
         * These four ids reappear as the last four entries of RecyclerViewStyleable.RecyclerView,
         * in ascending numeric order rather than the order declared here.
         */
        public static final int layoutManager = 2130772282;
        public static final int reverseLayout = 2130772284;
        public static final int spanCount = 2130772283;
        public static final int stackFromEnd = 2130772285;
    }

    public static final class RecyclerViewStyleable {
        /**
         * Each index constant is a position in the RecyclerView array below. For example,
         * RecyclerView_layoutManager = 2 selects 2130772282, the same value as
         * AttrIds.layoutManager, so reordering that array without updating these indices makes
         * lookups read the wrong attribute.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;

        /**
         * Attributes that can be used with a RecyclerView.
         * @see #RecyclerView_android_descendantFocusability
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = new int[]{
                16842948,
                16842993,
                2130772282,
                2130772283,
                2130772284,
                2130772285
        };
    }
}
