// Stand-in for recyclerviewslideitem's (com.peldeno) SwipeConfiguration: how a SwipeAdapter row looks and
// behaves once swiped.
package com.peldeno.recyclerviewslideitem;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeConfiguration {

    public enum SwipeBehaviour {
        /** The row can be swiped away to either side. */
        NORMAL_SWIPE(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

        final int directions;

        SwipeBehaviour(int directions) {
            this.directions = directions;
        }
    }

    int drawableResource;
    int backgroundColor = Color.TRANSPARENT;
    int descriptionTextColor = Color.BLACK;
    boolean undoable;
    CharSequence undoDescription;
    CharSequence undoButtonText;
    int undoDuration = 3000;
    SwipeBehaviour swipeBehaviour = SwipeBehaviour.NORMAL_SWIPE;

    private SwipeConfiguration() {
    }

    /**
     * Resource ids are read from the context as they are set.
     */
    public static class Builder {
        private final Context context;
        private final SwipeConfiguration configuration = new SwipeConfiguration();

        public Builder(Context context) {
            this.context = context;
            configuration.undoButtonText = context.getString(R.string.action_undo);
        }

        public Builder setDrawableResource(int drawableResource) {
            configuration.drawableResource = drawableResource;
            return this;
        }

        public Builder setBackgroundColorResource(int colorResource) {
            configuration.backgroundColor = ContextCompat.getColor(context, colorResource);
            return this;
        }

        public Builder setDescriptionTextColorResource(int colorResource) {
            configuration.descriptionTextColor = ContextCompat.getColor(context, colorResource);
            return this;
        }

        public Builder setUndoable(boolean undoable) {
            configuration.undoable = undoable;
            return this;
        }

        public Builder setUndoDescription(int stringResource) {
            configuration.undoDescription = context.getText(stringResource);
            return this;
        }

        public Builder setUndoButtonText(int stringResource) {
            configuration.undoButtonText = context.getText(stringResource);
            return this;
        }

        /**
         * How long, in milliseconds, the undo bar stays before the swipe is committed.
         */
        public Builder setUndoDuration(int undoDuration) {
            configuration.undoDuration = undoDuration;
            return this;
        }

        public Builder setSwipeBehaviour(SwipeBehaviour swipeBehaviour) {
            configuration.swipeBehaviour = swipeBehaviour;
            return this;
        }

        public SwipeConfiguration build() {
            return configuration;
        }
    }
}
