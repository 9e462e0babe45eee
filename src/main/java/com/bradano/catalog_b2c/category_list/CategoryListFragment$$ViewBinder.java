/*
 * Finds the fragment's RecyclerView in the given source by id and assigns it. It fails with the
 * quoted field name if the view is absent or of the wrong type, and unbind clears the reference.
 */
package com.bradano.catalog_b2c.category_list;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class CategoryListFragment$$ViewBinder<T extends CategoryListFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
