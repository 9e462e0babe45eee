/*
 * Binds the detail screen's item RecyclerView and total-price TextView by id, failing at bind time
 * if either is missing from the layout. unbind clears both references.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ListDetailFragment$$ViewBinder<T extends ListDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'itemRecyclerView'");
    target.itemRecyclerView = finder.castView(view, R.id.recycler_view, "field 'itemRecyclerView'");
    view = finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
    target.totalValue = finder.castView(view, R.id.total_value, "field 'totalValue'");
  }

  /**
   * Dropping the references keeps the fragment from holding views after they are released.
   */
  @Override public void unbind(T target) {
    target.itemRecyclerView = null;
    target.totalValue = null;
  }
}
