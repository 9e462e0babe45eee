/*
 * ButterKnife binder for NewRefFragment. bind looks up the recycler pager and its dot indicator by
 * id in the inflated layout and writes them into the fragment's package-visible fields, failing if
 * either id is absent. unbind clears both fields.
 */
package com.bradano.catalog_b2c.dashboard.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class NewRefFragment$$ViewBinder<T extends NewRefFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string names the field in the error raised when no view has this id.
        view = finder.findRequiredView(source, R.id.new_refs_recycler_view, "field 'recyclerViewPager'");
        target.recyclerViewPager = finder.castView(view, R.id.new_refs_recycler_view, "field 'recyclerViewPager'");
        view = finder.findRequiredView(source, R.id.new_refs_indicator, "field 'recyclerPagerIndicator'");
        target.recyclerPagerIndicator = finder.castView(view, R.id.new_refs_indicator, "field 'recyclerPagerIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewPager = null;
        target.recyclerPagerIndicator = null;
    }
}
