/*
 * Wires a DrawerItemView's icon and text fields to the views with ids icon and text found under
 * the given source, and clears both fields on unbind.
 */
package com.bradano.catalog_b2c.drawer;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class DrawerItemView$$ViewBinder<T extends DrawerItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent, so a layout
        // missing either view breaks binding at once.
        target.icon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"),
                R.id.icon, "field 'icon'");
        target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"),
                R.id.text, "field 'text'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.text = null;
    }
}
