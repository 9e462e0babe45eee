/*
 * ButterKnife binder for ListViewHolder. It finds the title, root and description views by
 * resource id in the holder's item view and stores them in the holder's public fields. unbind sets
 * the same three fields back to null.
 */
package com.bradano.catalog_b2c.personal_list.adapter.internal;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ListViewHolder$$ViewBinder<T extends ListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not present in the inflated row layout, so a layout
    // missing any of these three ids fails at bind time.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.personal_list_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.root = null;
    target.desc = null;
  }
}
