/*
 * Copies the packaging row's title and value TextViews from the inflated layout into the target's
 * fields, failing if either id is missing. Unbind clears both fields.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class PackagingView$$ViewBinder<T extends PackagingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.packaging_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.packaging_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.packaging_value, "field 'valueView'");
    target.valueView = finder.castView(view, R.id.packaging_value, "field 'valueView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.valueView = null;
  }
}
