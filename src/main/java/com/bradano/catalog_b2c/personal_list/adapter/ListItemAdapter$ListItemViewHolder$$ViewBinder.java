/*
 * Binds a list row's holder on top of the shared item binding: the delete, edit and quantity views
 * are looked up as required views by id and cast to the field types. unbind calls the parent
 * first, then nulls those three fields.
 */
package com.bradano.catalog_b2c.personal_list.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.ItemAdapterHelper$ItemViewHolder$$ViewBinder;

public class ListItemAdapter$ListItemViewHolder$$ViewBinder<T extends ListItemAdapter.ListItemViewHolder> extends ItemAdapterHelper$ItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails the bind when an id is absent, so the inflated layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.delete_item, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_item, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.edit_item, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.edit_item, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.item_quantity, "field 'quantity'");
    target.quantity = finder.castView(view, R.id.item_quantity, "field 'quantity'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.deleteButton = null;
    target.editButton = null;
    target.quantity = null;
  }
}
