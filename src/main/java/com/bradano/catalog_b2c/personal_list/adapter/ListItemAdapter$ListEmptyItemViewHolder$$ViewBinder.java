/*
 * Binds the add-product row's holder: after the parent binder fills the shared item fields, it
 * looks up the required add_product_from_main view and stores it in mAddProductFromMain; unbind
 * clears that field after the parent's unbind.
 */
package com.bradano.catalog_b2c.personal_list.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.ItemAdapterHelper$ItemViewHolder$$ViewBinder;

public class ListItemAdapter$ListEmptyItemViewHolder$$ViewBinder<T extends ListItemAdapter.ListEmptyItemViewHolder> extends ItemAdapterHelper$ItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.add_product_from_main, "field 'mAddProductFromMain'");
    target.mAddProductFromMain = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mAddProductFromMain = null;
  }
}
