/*
 * Connects FilterContainerView's title and content views by id and routes clicks on the title to
 * onTitleClick.
 */
package com.bradano.catalog_b2c.filter.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradano.catalog_b2c.R;

public class FilterContainerView$$ViewBinder<T extends FilterContainerView> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target,
        Object source) {
        View view;
        // One lookup serves both the field and the click hookup, so the failure description names
        // both.
        view = finder.findRequiredView(source, R.id.filter_container_title, "field 'expandableTitleView' and method 'onTitleClick'");
        target.expandableTitleView = finder.castView(view, R.id.filter_container_title,
            "field 'expandableTitleView'");
        // DebouncingOnClickListener drops a click that follows another before it has been handled,
        // so one tap expands or collapses the section only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View clickedView) {
                target.onTitleClick();
            }
        });
        target.container = finder.castView(finder.findRequiredView(source, R.id.filter_container_content,
            "field 'container'"), R.id.filter_container_content,
            "field 'container'");
    }

    /**
     * Only the two fields are cleared here.
     */
    @Override public void unbind(final T target) {
        target.expandableTitleView = null;
        target.container = null;
    }
}
