/*
 * Assigns the web view and toolbar fields of the web page screen and its subclasses from the
 * inflated layout, and clears both in unbind. Both lookups are required, so the layout must
 * contain both ids.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'web'");
    target.web = finder.castView(view, R.id.webview, "field 'web'");
    view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_light, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.web = null;
    target.toolbar = null;
  }
}
