/*
 * Finds a DocumentButton's text view in the given source by id, casts it into titleView, and
 * clears that field on unbind.
 */
package com.bradano.catalog_b2c.item.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class DocumentButton$$ViewBinder<T extends DocumentButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.document_button_text, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.document_button_text, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
  }
}
