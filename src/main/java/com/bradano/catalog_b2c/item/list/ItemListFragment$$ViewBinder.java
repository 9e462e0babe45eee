/*
 * Finds ItemListFragment's progress bar, empty-result view and recycler view in the given source
 * by id and stores them in its fields. Two of them are cast to their field types. unbind sets all
 * three fields back to null.
 */
package com.bradano.catalog_b2c.item.list;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ItemListFragment$$ViewBinder<T extends ItemListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.empty_result, "field 'emptyResult'");
    // emptyResult is a plain View field, so no cast is needed.
    target.emptyResult = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.emptyResult = null;
    target.recyclerView = null;
  }
}
