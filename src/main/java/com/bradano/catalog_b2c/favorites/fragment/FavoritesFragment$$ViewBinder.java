/*
 * Binds the fragment's recyclerView field to the favorite_recycler view, failing if the layout
 * lacks it, and nulls the field on unbind.
 */
package com.bradano.catalog_b2c.favorites.fragment;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source,
                R.id.favorite_recycler, "field 'recyclerView'"), R.id.favorite_recycler, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
