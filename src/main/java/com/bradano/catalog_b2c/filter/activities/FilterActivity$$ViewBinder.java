/*
 * Connects FilterActivity's toolbarLight, resultCountView and scrollContainer fields to the views
 * with the matching ids under the given source, and sets them back to null on unbind.
 */
package com.bradano.catalog_b2c.filter.activities;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these three ids fails here instead of leaving a null field.
        target.toolbarLight = finder.castView(finder.findRequiredView(source, R.id.toolbar_light,
                "field 'toolbarLight'"), R.id.toolbar_light,
            "field 'toolbarLight'");
        target.resultCountView = finder.castView(finder.findRequiredView(source, R.id.filter_item_count,
            "field 'resultCountView'"), R.id.filter_item_count,
            "field 'resultCountView'");
        target.scrollContainer = finder.castView(finder.findRequiredView(source, R.id.filter_scroll_container,
            "field 'scrollContainer'"), R.id.filter_scroll_container,
            "field 'scrollContainer'");
    }

    /**
     * After this the three fields are null, so any later use of them throws a
     * NullPointerException.
     */
    @Override public void unbind(final T target) {
        target.toolbarLight = null;
        target.resultCountView = null;
        target.scrollContainer = null;
    }
}
