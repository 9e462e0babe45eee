/*
 * Shows favorite items in a swipeable list, keeping the items inside an ItemAdapterHelper and
 * delegating card binding to it. Swiping a row deletes its Favorite row from the database, removes
 * the item from the list and animates the removal. The swipe is styled with a red delete
 * background and undo text.
 */
package com.bradano.catalog_b2c.favorites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.peldeno.recyclerviewslideitem.SwipeAdapter;
import com.peldeno.recyclerviewslideitem.SwipeConfiguration;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.ItemAdapterHelper;
import com.bradano.catalog_b2c.favorites.FavoriteHelper;

import java.util.List;

public class FavoritesItemAdapter extends SwipeAdapter {

    private final ItemAdapterHelper helper;

    public FavoritesItemAdapter(List<Item> items) {
        helper = new ItemAdapterHelper(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateSwipeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_favorite, parent, false);
        return new FavoriteItemViewHolder(view);
    }

    @Override
    public void onBindSwipeViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateSwipeViewHolder only ever creates FavoriteItemViewHolder
        // instances.
        bindItem((FavoriteItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the helper's current list, so it follows setItems and swipe removals without a
        // separate size field.
        return helper.getItems().size();
    }

    @Override
    public SwipeConfiguration onCreateSwipeConfiguration(Context context, int position) {
        return new SwipeConfiguration.Builder(context)
                .setDrawableResource(R.drawable.ic_delete)
                .setBackgroundColorResource(android.R.color.holo_red_dark)
                .setUndoable(true)
                .setUndoDescription(R.string.favorite_deleted)
                .setUndoButtonText(R.string.favorite_undo)
                .setUndoDuration(3000)
                .setSwipeBehaviour(SwipeConfiguration.SwipeBehaviour.NORMAL_SWIPE)
                .setDescriptionTextColorResource(android.R.color.white)
                .build();
    }

    @Override
    public void onSwipe(int position, int direction) {
        // The database row is deleted before the list entry, while position still indexes the
        // swiped item; swapping these two lines would delete the next item's favorite.
        FavoriteHelper.removeFavorite(helper.getItems().get(position));
        helper.getItems().remove(position);
        // A single-item notification lets the RecyclerView animate the row out and shift the later
        // positions.
        notifyItemRemoved(position);
    }

    private void bindItem(FavoriteItemViewHolder holder, int position) {
        ItemAdapterHelper.bindItem(holder, helper.getItems().get(position), position);
    }

    /**
     * Nothing here notifies the adapter, so callers follow up with a refresh, as FavoritesFragment
     * does.
     */
    public void setItems(List<Item> items) {
        helper.setItems(items);
    }

    public class FavoriteItemViewHolder extends ItemAdapterHelper.ItemViewHolder {
        public FavoriteItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
