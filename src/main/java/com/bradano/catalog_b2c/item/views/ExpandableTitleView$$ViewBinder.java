/*
 * ButterKnife binder that fills ExpandableTitleView.titleView from the expandable_title view of
 * the source, and clears that field again on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ExpandableTitleView$$ViewBinder<T extends ExpandableTitleView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the quoted description if the source holds no view with this id.
        view = finder.findRequiredView(source, R.id.expandable_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.expandable_title, "field 'titleView'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
    }
}
