/*
 * ButterKnife view binder for the catalogue explorer screen. bind first lets the search activity's
 * binder attach its own views, then looks up three required views by id and casts them into the
 * activity's package-private fields. unbind clears the same fields after the superclass does, so
 * the activity holds no views after teardown.
 */
package com.bradano.catalog_b2c.catalog_explorer;

import android.view.View;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity$$ViewBinder;

public class CatalogExplorerActivity$$ViewBinder<T extends CatalogExplorerActivity> extends AbstractSearchActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the quoted field description in its message if the layout
		// lacks the id, and castView fails if the view has a different type.
		view = finder.findRequiredView(source, R.id.toolbar_light, "field 'toolbarLight'");
		target.toolbarLight = finder.castView(view, R.id.toolbar_light, "field 'toolbarLight'");
		view = finder.findRequiredView(source, R.id.breadcrumb, "field 'breadcrumbView'");
		target.breadcrumbView = finder.castView(view, R.id.breadcrumb, "field 'breadcrumbView'");
		view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
		target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.toolbarLight = null;
		target.breadcrumbView = null;
		target.mainContainer = null;
	}
}
