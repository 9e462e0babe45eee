/*
 * Shows one personal list as a row: its name, and, once the list's details are loaded, a
 * pluralised summary of item count and tax-included total, or an empty-list message. When the
 * details are not loaded yet, it clears the description and asks ListItemHelper to load them
 * asynchronously. The load callback rebinds only if the holder still shows a list with the same
 * id, because RecyclerView may have reused the holder in the meantime. Tapping a row whose details
 * are loaded posts a SelectListEvent on the default EventBus.
 */
package com.bradano.catalog_b2c.personal_list.adapter.internal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.List;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.personal_list.adapter.PersonalListAdapter;
import com.bradano.catalog_b2c.utils.ListItemHelper;
import com.bradano.catalog_b2c.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

public class ListViewHolder extends RecyclerView.ViewHolder implements ListItemHelper.IListInformationLoadListener {
    public TextView title;
    public View root;
    public TextView desc;
    /**
     * Holds the list currently bound. onListInformationLoaded compares its id with the loaded
     * list's id to discard results for a list this holder no longer shows.
     */
    private List _list;

    public ListViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindView(final List list) {
        _list = list;

        title.setText(list.name);

        if (ListItemHelper.getInstance().hasInformation(_list)) {
            final String price = NumberUtils.getInstance().getFormattedPriceSmall(ListItemHelper.getInstance().getTotalTaxIncluded(_list));
            final int count = ListItemHelper.getInstance().getListItem(_list).size();

            if (count >= 1) {
                // count is passed twice: once to choose the plural form and again as the first
                // format argument. For example, count 3 with price "12,50" fills both placeholders
                // with 3 and "12,50".
                desc.setText(itemView.getContext().getResources().getQuantityString(R.plurals.list_desc, count, count, price));
            } else {
                desc.setText(R.string.list_empty);
            }

            // The listener reads the field _list when clicked, not the parameter, so it posts
            // whichever list is bound at that moment. The position is always sent as -1.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PersonalListAdapter.SelectListEvent(v, -1, _list));
                }
            });
        } else {
            desc.setText("");

            // Rebinds through onListInformationLoaded once the list details are available
            ListItemHelper.getInstance().loadListAsync(this, _list);
        }
    }

    @Override
    public void onListInformationLoaded(com.bridanix.catalog.common.List list) {
        // The null check covers a callback arriving before any bind. The id comparison ignores
        // loads started for a list this reused holder has since stopped showing.
        if (_list != null && _list.id == list.id)
            bindView(list);
    }
}
