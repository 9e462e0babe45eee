/*
 * Binds the activity's search view component into mSearchView, so every subclass layout must
 * contain that id. AbstractSearchActivity calls this in onPostCreate before building its
 * controller, and unbind clears the reference.
 */
package com.bradano.catalog_b2c.search.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class AbstractSearchActivity$$ViewBinder<T extends AbstractSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view_component, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view_component, "field 'mSearchView'");
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
  }
}
