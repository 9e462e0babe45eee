/*
 * Variant of the personal list screen used to add one catalog item, identified by the sku stored
 * in its arguments, to a list the user picks or creates. Picking a list opens a quantity dialog.
 * Confirming adds that quantity to the list's existing entry for the item, or to a new entry, then
 * invalidates the list's cached details, tags the analytics event and goes back.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bridanix.catalog.common.Item;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.personal_list.views.ChooseQuantityView;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.ListItemHelper;

public class AddItemToPersonalListFragment extends AbstractPersonalListFragment {
    public static final String TAG = "PersonalListFragment";
    public static final String ITEM_TO_ADD = "PersonalListFragment::ITEM_TO_ADD";

    public static AddItemToPersonalListFragment newInstance(Item item) {
        return createInstance(item);
    }

    /**
     * Both newInstance and this overload reduce the Item to its sku, so the arguments hold only
     * the sku and the item is looked up again in getItem.
     */
    private static AddItemToPersonalListFragment createInstance(Item item) {
        return createInstance(item.sku);
    }

    public static AddItemToPersonalListFragment createInstance(String item_sku) {
        Bundle args = new Bundle();
        args.putString(ITEM_TO_ADD, item_sku);

        AddItemToPersonalListFragment fragment = new AddItemToPersonalListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onFabListCreated(final List new_list) {
        // A newly created list is treated exactly as if the user had picked it, so the quantity
        // dialog opens at once for the new list.
        onListChosen(new_list);
    }

    @Override
    protected void onListChosen(final List list) {
        final ChooseQuantityView view = new ChooseQuantityView(getContext());
        view.setMessage(getString(R.string.chose_product_quantity_text, list.name));

        new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .positiveText(R.string.add)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Item item = getItem();

                        // Reusing an existing entry makes adding an item already in the list raise
                        // its count instead of creating a second entry. For example, a stored
                        // count of 2 plus a chosen quantity of 3 gives 5.
                        ListItem list_item = ListItemHelper.getInstance().getListItemFromListAndItem(list, item);

                        if (list_item == null)
                            list_item = new ListItem(item, list);

                        list_item.count += view.getQuantity();
                        list_item.update();

                        // Clears the helper's cached details for this list so that counts and
                        // totals shown elsewhere are recomputed from the updated entry.
                        ListItemHelper.getInstance().invalidateCache(list);

                        FirebaseAnalytics.getInstance().tagListAddProduct(item);

                        // Leaves this picker once the item is stored.
                        getActivity().onBackPressed();
                    }
                })
                .show();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.list_chose_one_to_append);
    }

    private Item getItem() {
        // Reads the sku written by createInstance. The item is resolved only when the dialog is
        // confirmed, not when the fragment is created.
        String sku = getArguments().getString(ITEM_TO_ADD);
        return ItemHelper.getInstance().getItemById(sku);
    }
}
