/*
 * Feeds a RecyclerView with one card per catalog item, followed by a single legal-mention footer
 * row. The count is one more than the list size, and getItemViewType marks the last position as
 * the footer. onCreateViewHolder inflates the matching layout for each type, and real rows are
 * bound through the inherited bindItem.
 */
package com.bradano.catalog_b2c.item.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.common.adapter.ItemAdapterHelper;

import java.util.List;

public class ItemAdapter extends AbstractItemAdapter {

    private static final int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    private final List<Item> items;

    public ItemAdapter(List<Item> items) {
        this.items = items;
    }


    /**
     * The context is not used; this overload only forwards the list.
     */
    public ItemAdapter(Context context, List<Item> items) {
        this(items);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are items and position 3 is the footer.
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType== TYPE_ITEM)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_legal_mention, parent, false);

        // Both view types share one holder class, so the footer gets an ItemViewHolder that is
        // never bound.
        return new ItemAdapterHelper.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the footer position, which has no backing item.
        if(position<items.size()){
            bindItem((ItemAdapterHelper.ItemViewHolder) holder, items.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size()+1;
    }
}
