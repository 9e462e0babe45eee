/*
 * Keeps an item list for adapters and, through the static bindItem, fills one row: the thumbnail
 * loaded by Picasso, the name, the formatted ref and the price, then a click listener that posts
 * the row's item on the default EventBus. ItemViewHolder's fields are package-private so that its
 * generated binder in the same package can assign them.
 */
package com.bradano.catalog_b2c.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.squareup.picasso.Picasso;
import com.bradano.catalog_b2c.utils.ImageUtils;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the item list of an adapter that cannot extend AbstractItemAdapter, and fills item rows
 * for every adapter.
 */
public class ItemAdapterHelper {

    /**
     * Replaced wholesale by setItems; no copy is taken, so changes the caller makes to the passed
     * list show here.
     */
    private List<Item> items;

    public ItemAdapterHelper(List<Item> items) {
        this.items = items;
    }

    /**
     * The list itself, not a copy: callers remove rows from it.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Shows the thumbnail (the missing-picture image when the name matches no drawable), the name,
     * the formatted ref and the price with tax. The row's click listener is replaced on every bind.
     */
    public static void bindItem(ItemViewHolder holder, final Item item, final int position) {
        Context context = holder.itemView.getContext();

        // Picasso loads into the ImageView asynchronously, and a new load into the same ImageView
        // replaces any earlier request for it, so a recycled row does not end up with the previous
        // item's picture.
        Picasso.with(context).load(ImageUtils.getResIdByName(context, item.thumbnail)).into(holder.thumbnail);
        holder.name.setText(item.name);
        holder.ref.setText(ItemHelper.getFormattedRef(context, item));
        holder.price.setText(NumberUtils.getInstance().getFormattedPriceSmallToFour(ItemHelper.getPriceTaxIncluded(item)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position and item are the values from this bind, captured by the listener.
                EventBus.getDefault().post(new AbstractItemAdapter.SelectItemEvent(view, position, item));
            }
        });
    }

    /**
     * Binds itself on construction. Layouts without the item views (footer, add card) leave the
     * fields null and must not be passed to bindItem.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        TextView name;

        TextView ref;

        TextView price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through the generated ItemAdapterHelper$ItemViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
