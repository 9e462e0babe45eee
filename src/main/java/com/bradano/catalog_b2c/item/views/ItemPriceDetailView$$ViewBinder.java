/*
 * ButterKnife binder for ItemPriceDetailView. bind assigns the four price and unit text views and
 * wires three required buttons to the target's onAddToMyList, onFindReseller and
 * onContactElectrician methods. unbind nulls only the four text fields, and the click listeners
 * stay set on their views.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class ItemPriceDetailView$$ViewBinder<T extends ItemPriceDetailView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_price_ttc, "field 'itemPriceTTC'");
        target.itemPriceTTC = finder.castView(view, R.id.item_price_ttc, "field 'itemPriceTTC'");
        view = finder.findRequiredView(source, R.id.item_price_ht, "field 'itemPriceHT'");
        target.itemPriceHT = finder.castView(view, R.id.item_price_ht, "field 'itemPriceHT'");
        view = finder.findRequiredView(source, R.id.item_ttc, "field 'itemTTC'");
        target.itemTTC = finder.castView(view, R.id.item_ttc, "field 'itemTTC'");
        view = finder.findRequiredView(source, R.id.item_unit, "field 'itemUnit'");
        target.itemUnit = finder.castView(view, R.id.item_unit, "field 'itemUnit'");
        view = finder.findRequiredView(source, R.id.add_to_list, "method 'onAddToMyList'");
        // ButterKnife's debouncing listener suppresses clicks that arrive in quick succession, so
        // one burst calls the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The target methods are package-private, which the binder can reach because it
                // sits in the same package.
                target.onAddToMyList();
            }
        });
        // Looked up by id only to attach the listener; the view is not stored on the target.
        view = finder.findRequiredView(source, R.id.find_reseller, "method 'onFindReseller'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFindReseller();
            }
        });
        view = finder.findRequiredView(source, R.id.contact_electrician, "method 'onContactElectrician'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onContactElectrician();
            }
        });
    }

    @Override public void unbind(T target) {
        target.itemPriceTTC = null;
        target.itemPriceHT = null;
        target.itemTTC = null;
        target.itemUnit = null;
    }
}
