/*
 * Gives every screen two shared behaviours: after creation it sets one elevation, read from
 * resources, on each toolbar view the subclass returns, and it turns the toolbar's up button into
 * a back press.
 */
package com.bradano.catalog_b2c.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.bradano.catalog_b2c.R;

/**
 * Base of the app's screens: raises the toolbars a subclass names and makes the home (up) button
 * act as back.
 */
public abstract class BaseActivity extends CompatibilityActivity {

	/**
	 * Read in onPostCreate, once the content view is set and bound. Null entries are skipped.
	 */
	protected abstract View[] getElevatedToolbars();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// getDimension returns the value already converted to pixels, which is what setElevation
		// takes.
		float elevation = getResources().getDimension(R.dimen.toolbar_elevation);
		for (View toolbar : getElevatedToolbars()) {
			if (toolbar != null)
				toolbar.setElevation(elevation);
		}
	}

	/**
	 * Only home is consumed here; every other item returns the superclass answer, so subclasses
	 * can handle their own actions when this returns false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Goes through onBackPressed, so a subclass override of it, such as closing an open
			// drawer, also applies to the up button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
