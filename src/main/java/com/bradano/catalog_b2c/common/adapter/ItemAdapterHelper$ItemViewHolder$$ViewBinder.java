/*
 * Assigns the four item views of a row holder from its view tree and clears them on unbind;
 * ItemViewHolder's constructor reaches this binder through ButterKnife.bind.
 */
package com.bradano.catalog_b2c.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

/**
 * Every view is optional: the legal-mention footer and the add-products card use holders of this
 * type without the item views, and their fields stay null.
 */
public class ItemAdapterHelper$ItemViewHolder$$ViewBinder<T extends ItemAdapterHelper.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.item_thumbnail, null);
        // castView fails with an error naming the field when a found view has the wrong type; a
        // null view passes through unchanged.
        target.thumbnail = finder.castView(view, R.id.item_thumbnail, "field 'thumbnail'");
        view = finder.findOptionalView(source, R.id.item_name, null);
        target.name = finder.castView(view, R.id.item_name, "field 'name'");
        view = finder.findOptionalView(source, R.id.item_ref, null);
        target.ref = finder.castView(view, R.id.item_ref, "field 'ref'");
        view = finder.findOptionalView(source, R.id.item_price, null);
        target.price = finder.castView(view, R.id.item_price, "field 'price'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references, so a holder kept after unbinding no longer holds the views.
        target.thumbnail = null;
        target.name = null;
        target.ref = null;
        target.price = null;
    }
}
