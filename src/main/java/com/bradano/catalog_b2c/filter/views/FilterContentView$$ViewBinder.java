/*
 * Connects FilterContentView's titleView and checkBox fields to their views by id and clears them
 * on unbind.
 */
package com.bradano.catalog_b2c.filter.views;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class FilterContentView$$ViewBinder<T extends FilterContentView> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target,
        Object source) {
        // A missing id makes findRequiredView fail with the quoted field name.
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.filter_content_title,
            "field 'titleView'"), R.id.filter_content_title,
            "field 'titleView'");
        target.checkBox = finder.castView(finder.findRequiredView(source, R.id.filter_content_checkbox,
            "field 'checkBox'"), R.id.filter_content_checkbox,
            "field 'checkBox'");
    }

    /**
     * Leaves both fields null, so later use throws a NullPointerException.
     */
    @Override public void unbind(final T target) {
        target.titleView = null;
        target.checkBox = null;
    }
}
