/*
 * Shows the user's personal lists in a swipeable RecyclerView, each row drawn by ListViewHolder. A
 * swipe deletes the list: the stored record is looked up by id and deleted, then the row is
 * removed from the in-memory list and the view is told which position went away.
 */
package com.bradano.catalog_b2c.personal_list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.recyclerviewslideitem.SwipeAdapter;
import com.peldeno.recyclerviewslideitem.SwipeConfiguration;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.BaseAdapterEvent;
import com.bradano.catalog_b2c.personal_list.adapter.internal.ListViewHolder;
import com.bradano.catalog_b2c.utils.PersonnalListsHelper;

import java.util.List;

public class PersonalListAdapter extends SwipeAdapter {

    private List<com.bridanix.catalog.common.List> mLists;

    @Override
    public RecyclerView.ViewHolder onCreateSwipeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindSwipeViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        com.bridanix.catalog.common.List list = mLists.get(position);
        ListViewHolder listViewHolder = (ListViewHolder) viewHolder;
        listViewHolder.bindView(list);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setLists supplies data, so the view can be attached before any lists
        // load.
        return mLists != null ? mLists.size() : 0;
    }

    @Override
    public SwipeConfiguration onCreateSwipeConfiguration(Context context, int position) {
        // Swiped rows show a delete icon on a dark red background with white description text, and
        // offer an undo bar with the list_deleted message, a lists_undo button and an undo
        // duration value of 3000.
        return new SwipeConfiguration.Builder(context)
                .setDrawableResource(R.drawable.ic_delete)
                .setBackgroundColorResource(android.R.color.holo_red_dark)
                .setUndoable(true)
                .setUndoDescription(R.string.list_deleted)
                .setUndoButtonText(R.string.lists_undo)
                .setUndoDuration(3000)
                .setSwipeBehaviour(SwipeConfiguration.SwipeBehaviour.NORMAL_SWIPE)

                .setDescriptionTextColorResource(android.R.color.white)
                .build();
    }

    @Override
    public void onSwipe(int position, int direction) {
        // Looks the record up again by the row's id rather than deleting the adapter's own object.
        com.bridanix.catalog.common.List listToRemove = PersonnalListsHelper.getListById(mLists.get(position).id);
        listToRemove.delete();
        // The list passed to setLists must support remove, and removal comes before
        // notifyItemRemoved so the item count already matches.
        mLists.remove(position);
        notifyItemRemoved(position);
    }

    public void setLists(List<com.bridanix.catalog.common.List> lists) {
        this.mLists = lists;
    }

    public static class SelectListEvent extends BaseAdapterEvent<com.bridanix.catalog.common.List> {

        public SelectListEvent(View sender, int pos, com.bridanix.catalog.common.List list) {
            super(sender, pos, list);
        }

    }
}
