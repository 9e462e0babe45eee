/*
 * Fills the grid card's label and background image fields from the given source by id. It fails
 * with the quoted field name if a view is missing or has the wrong type, and unbind clears both
 * fields.
 */
package com.bradano.catalog_b2c.category_list;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class CategoryGridView$$ViewBinder<T extends CategoryGridView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.label_category, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.label_category, "field 'labelView'");
        view = finder.findRequiredView(source, R.id.category_background_image, "field 'backgroundView'");
        target.backgroundView = finder.castView(view, R.id.category_background_image, "field 'backgroundView'");
    }

    @Override
    public void unbind(T target) {
        target.labelView = null;
        target.backgroundView = null;
    }
}
