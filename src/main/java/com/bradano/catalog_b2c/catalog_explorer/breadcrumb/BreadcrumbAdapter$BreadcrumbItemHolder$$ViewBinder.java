/*
 * Looks up the breadcrumb row's text and arrow views in the given source by id and stores them on
 * the holder. It fails with the quoted field name if either view is missing or of the wrong type.
 */
package com.bradano.catalog_b2c.catalog_explorer.breadcrumb;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class BreadcrumbAdapter$BreadcrumbItemHolder$$ViewBinder<T extends BreadcrumbAdapter.BreadcrumbItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview, "field 'textView'");
    target.textView = finder.castView(view, R.id.textview, "field 'textView'");
    view = finder.findRequiredView(source, R.id.arrow_indicator, "field 'arrowIndicator'");
    target.arrowIndicator = finder.castView(view, R.id.arrow_indicator, "field 'arrowIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the holder's references to the row views, so any use of them after
    // unbind throws a NullPointerException.
    target.textView = null;
    target.arrowIndicator = null;
  }
}
