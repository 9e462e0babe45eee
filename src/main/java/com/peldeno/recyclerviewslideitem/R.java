package com.peldeno.recyclerviewslideitem;

/**
 * Helper classes to access shared resources.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int layoutManager = 2130968974;
        public static final int reverseLayout = 2130969146;
        public static final int spanCount = 2130969179;
        public static final int stackFromEnd = 2130969185;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165404;
    }

    public static final class id {
        private id() {
        }

        public static final int imageViewLeft = 2131296503;
        public static final int imageViewRight = 2131296504;
        public static final int item_touch_helper_previous_elevation = 2131296530;
        public static final int textViewDescription = 2131296726;
        public static final int undoButton = 2131296757;
        public static final int undoDescription = 2131296758;
    }

    public static final class layout {
        private layout() {
        }

        public static final int item_swipe = 2131492952;
        public static final int item_swipe_info = 2131492953;
        public static final int item_swipe_undo = 2131492954;
    }

    public static final class string {
        private string() {
        }

        public static final int action_undo = 2131820593;
    }

    public static final class style {
        private style() {
        }

        public static final int UndoButtonStyle = 2131886605;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968974, 2130969146, 2130969179, 2130969185};
    }
}
