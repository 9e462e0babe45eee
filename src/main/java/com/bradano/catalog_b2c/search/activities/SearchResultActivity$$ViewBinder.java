/*
 * Looks up the light toolbar and the main container in the activity's view tree after the parent
 * binder has bound its own fields, and clears both fields on unbind. Each lookup throws when its
 * view id is missing from the layout.
 */
package com.bradano.catalog_b2c.search.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> extends AbstractSearchActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbarLight'");
    target.toolbarLight = finder.castView(view, R.id.toolbar_light, "field 'toolbarLight'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.toolbarLight = null;
    target.mainContainer = null;
  }
}
