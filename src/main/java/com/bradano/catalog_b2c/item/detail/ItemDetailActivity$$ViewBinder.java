/*
 * Binds the item detail screen's container and two toolbars, after the search screen's binder has
 * bound the fields it owns. Calling super first in both bind and unbind handles the inherited
 * fields along with this subclass's fields. All three lookups are required, so the detail layout
 * must provide every id.
 */
package com.bradano.catalog_b2c.item.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity$$ViewBinder;

public class ItemDetailActivity$$ViewBinder<T extends ItemDetailActivity> extends AbstractSearchActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    // The light and search toolbars are separate views, and the activity returns both as its
    // elevated toolbars.
    view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbarLight'");
    target.toolbarLight = finder.castView(view, R.id.toolbar_light, "field 'toolbarLight'");
    view = finder.findRequiredView(source, R.id.toolbar_search, "field 'toolbarSearch'");
    target.toolbarSearch = finder.castView(view, R.id.toolbar_search, "field 'toolbarSearch'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mainContainer = null;
    target.toolbarLight = null;
    target.toolbarSearch = null;
  }
}
