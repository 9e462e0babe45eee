/*
 * Opens the add-to-personal-list screen for one product, identified by its SKU. The SKU travels as
 * an Intent extra under the fragment's ITEM_TO_ADD key and is read back in getFragment to build
 * the hosted fragment.
 */
package com.bradano.catalog_b2c.personal_list.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.personal_list.fragment.AddItemToPersonalListFragment;

public class AddItemToPersonalListActivity extends AbstractPersonalListActivity<AddItemToPersonalListFragment> {

    /**
     * Convenience overload that passes only the item's sku on.
     */
    public static void start(Context context,
                             Item item) {
        AddItemToPersonalListActivity.start(context, item.sku);
    }

    public static void start(Context context,
                             String sku) {
        Intent intent = new Intent(context, AddItemToPersonalListActivity.class);
        intent.putExtra(AddItemToPersonalListFragment.ITEM_TO_ADD, sku);
        context.startActivity(intent);
    }

    @Override
    protected AddItemToPersonalListFragment getFragment() {
        Intent intent = getIntent();
        String sku = intent.getStringExtra(AddItemToPersonalListFragment.ITEM_TO_ADD);
        return AddItemToPersonalListFragment.createInstance(sku);
    }

    /**
     * The inherited toolbar is the only view given elevation.
     */
    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{ toolbar };
    }
}
