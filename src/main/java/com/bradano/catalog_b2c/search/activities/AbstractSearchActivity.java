/*
 * Base activity for screens with a search toolbar and barcode scanning. After creation,
 * onPostCreate binds the search view and builds a SearchActivityController with it and the
 * subclass's standard toolbar. Later toolbar style changes, back handling and EventBus
 * registration are delegated to that controller. The options menu opens either the search toolbar
 * or the scanner. A scanned code is resolved to an item whose detail screen is opened, or to an
 * error dialog when no item matches.
 */
package com.bradano.catalog_b2c.search.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.barcode.BarcodeScanActivity;
import com.bradano.catalog_b2c.base.BaseActivity;
import com.bradano.catalog_b2c.dashboard.ActionBarStyle;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.search.ISearchListener;
import com.bradano.catalog_b2c.search.views.SearchView;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.zxing.CaptureFragment;

/**
 * Base activity providing the shared search behaviour
 */
public abstract class AbstractSearchActivity extends BaseActivity implements ISearchListener {
	/**
	 * Request code matched in onActivityResult to recognise results coming back from the scanner.
	 */
	private static final int REQUEST_CODE_SCAN_BARCODE = 0xBEEF;
	
	/* Used Controllers */
	protected SearchView mSearchView;

	/* Current controller */
	protected SearchActivityController		mSearchActivityController;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Runs after onCreate, so the layout set by the subclass is in place; mSearchView must be
		// bound before the controller below receives it.
		ButterKnife.bind(this);

		// Init SearchController
		mSearchActivityController = new SearchActivityController(this, mSearchView, getStandardToolbar());
		// By default, no search
		setActionBarStyle(getDefaultActionBarStyle());
		mSearchView.clearFocus();
	}

    abstract protected Toolbar getStandardToolbar();

    protected SearchActivityController getSearchActivityController() {
        return mSearchActivityController;
    }

	//////////////////////////////////////////////////////////////////////
	//  Action Bar
	//////////////////////////////////////////////////////////////////////


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Subclass or base handling wins, and only unhandled items reach the barcode and search
		// cases below.
		boolean handled = super.onOptionsItemSelected(item);

		if (!handled) {
            // Handle refresh action bar (with show/hide...)
            int itemId = item.getItemId();
            if (itemId == R.id.action_barcode) {
                startActivityForResult(new Intent(this, BarcodeScanActivity.class), REQUEST_CODE_SCAN_BARCODE);

                return true;
            } else if (itemId == R.id.action_search) {
                // Order matters here: the style switch calls clearFocus on the search view, so
                // select must come after it.
                getSearchActivityController().setActionBarStyle(ActionBarStyle.SEARCH);
                mSearchView.show();
                mSearchView.select();
                return true;
            }
        }

		return handled;
	}
	
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Any other request code, or a cancelled scan, falls through to the base class.
		if (requestCode == REQUEST_CODE_SCAN_BARCODE && resultCode == Activity.RESULT_OK) {
			final String ean = data.getStringExtra(CaptureFragment.BARCODE_READ);
			// A missing extra is ignored without feedback, while an unknown code shows a dialog
			// instead.
			if (ean != null) {
				final Item productItem = ItemHelper.getInstance().getItemByEAN(ean);

				if (productItem != null) {
					startActivity(ItemDetailActivity.createIntent(this, productItem));
				} else {
					new MaterialDialog.Builder(this).title(R.string.invalid_ean_product_title).content(R.string.invalid_ean_product_content).positiveText(android.R.string.ok).build().show();
				}
			}
		} else {
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

    //////////////////////////////////////////////////////////////////////
	//  Lifecycle
	//////////////////////////////////////////////////////////////////////

	@Override
	public void onResume() {
		super.onResume();
        // The controller registers with EventBus here, so search results are delivered only while
        // the activity is in the foreground.
        getSearchActivityController().onResume();
        // by default, hide keyboard
        mSearchView.clearFocus();
	}

	@Override
	public void onPause() {
        getSearchActivityController().onPause();
        // by default, hide keyboard
        mSearchView.clearFocus();
        super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back first goes to the search controller, and the activity closes only when the
		// controller reports the press as unhandled.
		if (!tryApplyBackPressed())
			super.onBackPressed();
	}

    protected boolean tryApplyBackPressed(){
        return getSearchActivityController().onBackPressed();
    }

	protected ActionBarStyle getCurrentStyle() {
		return getSearchActivityController().getCurrentStyle();
	}

	abstract public ActionBarStyle getDefaultActionBarStyle();

	/**
	 * Apply the given action bar style through the search controller
	 */
    protected void setActionBarStyle(ActionBarStyle style) {
        getSearchActivityController().setActionBarStyle(style);
	}

	/**
	 * Force ActionBar Invalidation
	 */
	public void invalidateToolbar() {
        // The null check covers calls made before onPostCreate creates the controller; the options
        // menu is refreshed either way.
        if (getSearchActivityController() != null)
            getSearchActivityController().invalidateToolbar();

		supportInvalidateOptionsMenu();
	}

    @Override
    public int getNavigationIconForSearchToolbar() {
        return R.drawable.ic_navigation_arrow_back;
    }

    @Override
    public int getNavigationIconForStandardToolbar() {
        return R.drawable.ic_navigation_arrow_back;
    }

	/*
	 * Whether back navigation should be displayed
     */
	public boolean shouldShowBack(){
		// Returns false before binding, while mSearchView is still null.
		return mSearchView!=null && mSearchView.shouldShowBack();
	}
}
