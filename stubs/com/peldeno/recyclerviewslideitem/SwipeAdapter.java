// Stand-in for recyclerviewslideitem's (com.peldeno) SwipeAdapter: a RecyclerView adapter whose rows can be
// swiped away, with an undo bar before the swipe is committed.
package com.peldeno.recyclerviewslideitem;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each row is item_swipe: a background (item_swipe_info) and an undo bar (item_swipe_undo) under a
 * content frame, the parent handed to onCreateSwipeViewHolder. An ItemTouchHelper slides the
 * content frame off to either side over the background. Once swiped, an undoable row shows its
 * undo bar for the undo duration: undo shows the content again as it was, and when the time runs
 * out onSwipe is called, which must remove the item and notify its removal.
 */
public abstract class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.SwipeViewHolder> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallback());

    public abstract RecyclerView.ViewHolder onCreateSwipeViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSwipeViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract SwipeConfiguration onCreateSwipeConfiguration(Context context, int position);

    /**
     * The swipe is committed: right away when not undoable, else when the undo time runs out or
     * the row leaves the list first.
     */
    public abstract void onSwipe(int position, int direction);

    @Override
    public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe, parent, false);
        ViewGroup frame = row.findViewWithTag("content");
        RecyclerView.ViewHolder content = onCreateSwipeViewHolder(frame, viewType);
        // Inflated with attachToRoot=true, the content is already in the frame (or is the frame)
        if (content.itemView.getParent() == null && content.itemView != frame) {
            frame.addView(content.itemView);
        }
        return new SwipeViewHolder(row, frame, content);
    }

    @Override
    public void onBindViewHolder(SwipeViewHolder row, int position) {
        if (!row.pending) {
            row.reset();
        }
        row.apply(onCreateSwipeConfiguration(row.itemView.getContext(), position));
        onBindSwipeViewHolder(row.content, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        itemTouchHelper.attachToRecyclerView(null);
    }

    /**
     * A row waiting for undo that leaves the list (scrolled away, adapter replaced) is committed at
     * the position it had; after a data set change it has none, and nothing is deleted.
     */
    @Override
    public void onViewDetachedFromWindow(final SwipeViewHolder row) {
        if (row.pending) {
            final int position = row.getBindingAdapterPosition();
            handler.removeCallbacks(row);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    row.commit(position);
                }
            });
        }
    }

    private void swiped(SwipeViewHolder row, int direction) {
        if (!row.configuration.undoable) {
            int position = row.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onSwipe(position, direction);
            }
            return;
        }
        // The helper keeps drawing a swiped row off screen until the row leaves the list; telling
        // it the row left makes it forget the row, and its clearView puts the content frame back.
        itemTouchHelper.onChildViewDetachedFromWindow(row.itemView);
        row.pending = true;
        row.direction = direction;
        // Not handed to another item while the undo bar shows
        row.setIsRecyclable(false);
        row.frame.setVisibility(View.INVISIBLE);
        row.info.setVisibility(View.GONE);
        row.undo.setVisibility(View.VISIBLE);
        handler.postDelayed(row, row.configuration.undoDuration);
    }

    public final class SwipeViewHolder extends RecyclerView.ViewHolder implements Runnable {
        final ViewGroup frame;
        final RecyclerView.ViewHolder content;
        final View info;
        final View undo;
        final ImageView imageViewLeft;
        final ImageView imageViewRight;
        final TextView textViewDescription;
        final TextView undoDescription;
        final TextView undoButton;
        SwipeConfiguration configuration;
        boolean pending;
        int direction;

        SwipeViewHolder(View row, ViewGroup frame, RecyclerView.ViewHolder content) {
            super(row);
            this.frame = frame;
            this.content = content;
            imageViewLeft = row.findViewById(R.id.imageViewLeft);
            imageViewRight = row.findViewById(R.id.imageViewRight);
            textViewDescription = row.findViewById(R.id.textViewDescription);
            undoDescription = row.findViewById(R.id.undoDescription);
            undoButton = row.findViewById(R.id.undoButton);
            info = (View) imageViewLeft.getParent();
            undo = (View) undoButton.getParent();
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    undo();
                }
            });
        }

        void apply(SwipeConfiguration configuration) {
            this.configuration = configuration;
            info.setBackgroundColor(configuration.backgroundColor);
            undo.setBackgroundColor(configuration.backgroundColor);
            imageViewLeft.setImageResource(configuration.drawableResource);
            imageViewRight.setImageResource(configuration.drawableResource);
            textViewDescription.setText(configuration.undoDescription);
            textViewDescription.setTextColor(configuration.descriptionTextColor);
            undoDescription.setText(configuration.undoDescription);
            undoDescription.setTextColor(configuration.descriptionTextColor);
            undoButton.setText(configuration.undoButtonText);
            undoButton.setTextColor(configuration.descriptionTextColor);
        }

        void reset() {
            frame.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            undo.setVisibility(View.GONE);
        }

        void undo() {
            if (pending) {
                handler.removeCallbacks(this);
                pending = false;
                setIsRecyclable(true);
                reset();
            }
        }

        /**
         * The undo time ran out.
         */
        @Override
        public void run() {
            commit(getBindingAdapterPosition());
        }

        /**
         * The undo bar stays up while the row is removed; the row is reset when bound again.
         */
        void commit(int position) {
            if (pending) {
                handler.removeCallbacks(this);
                pending = false;
                setIsRecyclable(true);
                if (position != RecyclerView.NO_POSITION) {
                    onSwipe(position, direction);
                } else {
                    reset();
                }
            }
        }
    }

    /**
     * Moves the content frame, not the whole row, so that the background stays in place under it.
     */
    private final class SwipeCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            SwipeViewHolder row = (SwipeViewHolder) viewHolder;
            if (row.pending || row.configuration == null) {
                return 0;
            }
            return makeMovementFlags(0, row.configuration.swipeBehaviour.directions);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                SwipeViewHolder row = (SwipeViewHolder) viewHolder;
                row.info.setVisibility(View.VISIBLE);
                getDefaultUIUtil().onSelected(row.frame);
            }
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            SwipeViewHolder row = (SwipeViewHolder) viewHolder;
            if (!row.pending) {
                // The icon shows on the side the content uncovers
                row.imageViewLeft.setVisibility(dX > 0 ? View.VISIBLE : View.INVISIBLE);
                row.imageViewRight.setVisibility(dX < 0 ? View.VISIBLE : View.INVISIBLE);
                getDefaultUIUtil().onDraw(c, recyclerView, row.frame, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            SwipeViewHolder row = (SwipeViewHolder) viewHolder;
            getDefaultUIUtil().clearView(row.frame);
            if (!row.pending) {
                row.info.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            swiped((SwipeViewHolder) viewHolder, direction);
        }
    }
}
