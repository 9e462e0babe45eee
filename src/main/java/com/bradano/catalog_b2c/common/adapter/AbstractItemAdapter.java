/*
 * Shared base for item-list adapters: subclasses fill their rows through bindItem, which hands the
 * work to ItemAdapterHelper, and taps reach subscribers as a SelectItemEvent carrying the tapped
 * view, its position and its item.
 */
package com.bradano.catalog_b2c.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.base.BaseAdapterEvent;

/**
 * Base of the adapters whose rows show items; a tap on a bound row posts a SelectItemEvent on the
 * default EventBus.
 */
public abstract class AbstractItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected void bindItem(ItemAdapterHelper.ItemViewHolder holder, Item item, int position) {
        ItemAdapterHelper.bindItem(holder, item, position);
    }

    public static class SelectItemEvent extends BaseAdapterEvent<Item> {
        public SelectItemEvent(View callingView, int position, Item item) {
            super(callingView, position, item);
        }
    }
}
