/*
 * Binds the value and count text views of a search result row by id inside the given item view,
 * and nulls them on unbind; a missing id makes binding throw.
 */
package com.bradano.catalog_b2c.search.adapters.internal;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class BindableViewHolder$$ViewBinder<T extends BindableViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.value, "field 'mValue'");
    target.mValue = finder.castView(view, R.id.value, "field 'mValue'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
  }

  @Override
  public void unbind(T target) {

    target.mValue = null;
    target.mCount = null;
  }
}
