/*
 * Finds the row's label view in the given source by id and assigns it. It fails with the quoted
 * field name if the view is absent or not castable, and unbind clears it.
 */
package com.bradano.catalog_b2c.category_list;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class CategoryView$$ViewBinder<T extends CategoryView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.label_category, "field 'labelView'");
        target.labelView = finder.castView(view, R.id.label_category, "field 'labelView'");
    }

    @Override
    public void unbind(T target) {
        target.labelView = null;
    }
}
