/*
 * Shows the products of one personal list in a RecyclerView, followed by two fixed rows: an
 * add-product card and a legal footer. Clicks change no data here; they are posted to the default
 * EventBus as delete, edit or add events carrying the clicked view and position, and subscribers
 * act on them. The adapter reads listItems directly, so callers replace it through setListItems
 * and refresh the view themselves.
 */
package com.bradano.catalog_b2c.personal_list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.BaseAdapterEvent;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.common.adapter.ItemAdapterHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListItemAdapter extends AbstractItemAdapter {

    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM_EMPTY = 0;
    private static final int ITEM_STANDARD = 1;
    private static final int ITEM_FOOTER = 2;
    private static final int INVALID_COLOR_INDICATOR = 0;

    private List<ListItem> listItems;

    public ListItemAdapter(List<ListItem> listItems) {
        this.listItems = listItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_EMPTY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item_add_from_products, parent, false);
                return new ListEmptyItemViewHolder(view);
            case ITEM_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_legal_mention, parent, false);
                return new FooterItemViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false);
                return new ListItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders match neither branch, so the footer is never bound and shows its layout
        // as inflated.
        if (holder instanceof ListItemViewHolder) {
            bindListItem((ListItemViewHolder) holder, position);
        } else if (holder instanceof  ListEmptyItemViewHolder) {
            bindEmptyItem((ListEmptyItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Two rows beyond the data, the add card and the footer, so an empty list still shows
        // both.
        return listItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < listItems.size()) {
            return ITEM_STANDARD;
        } else if (position == listItems.size()) {
            return ITEM_EMPTY;
        } else {
            return ITEM_FOOTER;
        }
    }

    private void bindEmptyItem(final ListEmptyItemViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound; the event carries no list item, only
                // the view and that index.
                EventBus.getDefault().post(new AddProductFromMain(v, position));
            }
        });
    }

    private void bindListItem(final ListItemViewHolder holder, final int position) {
        final ListItem listItem = listItems.get(position);
        // bindItem, inherited from the base adapter, fills the shared product fields before the
        // quantity and buttons.
        bindItem(holder, listItem.item, position);

        // The count is formatted as a plain integer, so 3 becomes "3".
        holder.quantity.setText(String.format("%d", listItem.count));
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the delete button as sender and the listItem captured at bind time.
                EventBus.getDefault().post(new DeleteItemEvent(holder.deleteButton, position, listItem));
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditItemEvent(holder.editButton, position, listItem));
            }
        });
    }

    /**
     * Only swaps the reference; no notify call is made, so the caller must refresh the
     * RecyclerView.
     */
    public void setListItems(List<ListItem> listItems) {
        this.listItems = listItems;
    }

    /**
     * ButterKnife.bind fills quantity and the two buttons from card_list_item through the matching
     * view binder.
     */
    public class ListItemViewHolder extends ItemAdapterHelper.ItemViewHolder {

        TextView quantity;

        ImageView deleteButton;

        ImageView editButton;


        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ListEmptyItemViewHolder extends ItemAdapterHelper.ItemViewHolder {

        View mAddProductFromMain;

        public ListEmptyItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields, so it skips ButterKnife.bind.
     */
    public class FooterItemViewHolder extends ItemAdapterHelper.ItemViewHolder {

        FooterItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class DeleteItemEvent extends BaseAdapterEvent<ListItem> {
        public DeleteItemEvent(View sender, int position, ListItem data) {
            super(sender, position, data);
        }
    }

    public class EditItemEvent extends BaseAdapterEvent<ListItem> {
        public EditItemEvent(View sender, int position, ListItem data) {
            super(sender, position, data);
        }
    }

    /**
     * Posted from the add card; the payload is null because that row has no list item.
     */
    public class AddProductFromMain extends BaseAdapterEvent<ListItem> {
        public AddProductFromMain(View sender, int position) {
            super(sender, position, null);
        }

    }
}
