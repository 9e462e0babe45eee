package com.bradano.catalog_b2c.search.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bradano.catalog_b2c.dashboard.ActionBarStyle;
import com.bradano.catalog_b2c.search.ISearchListener;
import com.bradano.catalog_b2c.search.InternalSearchController;
import com.bradano.catalog_b2c.search.models.SearchResult;
import com.bradano.catalog_b2c.search.views.SearchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared search Controller
 */
public class SearchActivityController {
	/* Hosting listener */
	private ISearchListener mListener;

	/* Used Controllers */
	private SearchView mSearchView;
	private Toolbar mStandardToolbar;

	/* Current action bar style */
	private ActionBarStyle mCurrentStyle;
	/**
	 * One-shot: the first non-empty result triggers a single repeated lookup, then this stays
	 * false for this controller.
	 */
	private boolean _should_resend = true;

    private SearchActivityController() {
		super();
	}

	public SearchActivityController(ISearchListener listener, SearchView searchView, Toolbar standardToolbar) {
		this();

        mListener = listener;
        mSearchView = searchView;
        mStandardToolbar = standardToolbar;
	}

	/**
	 * Order matters. The search view consumes back first. Next, a visible search view is hidden
	 * unless search is the default style. Otherwise a non-light style drops to light. False lets
	 * the activity apply default back.
	 */
	public boolean onBackPressed() {
		if(applyBackOnSearch()){
			return true;
		} else if (mSearchView.isVisible()) {
			if (!ActionBarStyle.SEARCH.equals(mListener.getDefaultActionBarStyle())) {
				mSearchView.hide();
				setActionBarStyle(mListener.getDefaultActionBarStyle());
				return true;
			} else {
				return false;
			}
		} else {
			if (!ActionBarStyle.LIGHT.equals(getCurrentStyle())) {
				setActionBarStyle(ActionBarStyle.LIGHT);
				return true;
			} else {
				return false;
			}
		}
	}

	public ActionBarStyle getCurrentStyle() {
		return mCurrentStyle;
	}

	public void setActionBarStyle(ActionBarStyle style) {
		mCurrentStyle = style;

		// Each case installs its toolbar as support action bar first, because the icon and home
		// refresh below act on whichever is current.
		switch (style) {
			case LIGHT:
                mListener.setSupportActionBar(mStandardToolbar);
                mSearchView.hide();

				// The standard toolbar may be absent; then only its visibility change is skipped.
				if (mStandardToolbar != null) {
					mStandardToolbar.setVisibility(View.VISIBLE);
				}
				break;
			case SEARCH:
                mListener.setSupportActionBar(mSearchView.getSearchToolbar());
                mSearchView.show();
                mSearchView.clearFocus();

				if (mStandardToolbar != null) {
					mStandardToolbar.setVisibility(View.INVISIBLE);
				}
				break;
		}

		// Refresh toolbar icon and home button
		invalidateToolbarIcon();
		invalidateToolbarHome();
	}

	//////////////////////////////////////////////////////////////////////
	//  Lifecycle
	//////////////////////////////////////////////////////////////////////

	public void onResume() {
		// Pairs with onPause; EventBus throws if the same object registers twice without
		// unregistering.
		EventBus.getDefault().register(this);
	}

	public void onPause() {
		EventBus.getDefault().unregister(this);
	}

	//////////////////////////////////////////////////////////////////////
	//  Search EventBus
	//////////////////////////////////////////////////////////////////////

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(InternalSearchController.RefreshController event) {
		// refresh icon
		invalidateToolbarIcon();
		invalidateToolbarHome();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SearchResult event) {
		if (mSearchView != null) {

			// forward notification
			mSearchView.onEvent(event);

			// Refresh icon
			invalidateToolbarIcon();
			invalidateToolbarHome();

			/* Force one relaunch the first time results are found */
			if (_should_resend && event.results != null && event.results.size() > 0) {
				_should_resend = false;

				mSearchView.performLookUp(event.researched_string);
			}
		}
	}
	//////////////////////////////////////////////////////////////////////
	//  Internal
	//////////////////////////////////////////////////////////////////////

	/**
	 * Display behaviour of back press. Return false when back press should be applied with default behaviour
	 *
	 * @return true hiding, else not
	 */
	private boolean applyBackOnSearch() {
		if (mSearchView.tryApplyBackPressed()) {
			// refresh icon
			invalidateToolbarIcon();
			invalidateToolbarHome();

			mListener.invalidateOptionsMenu();
			return true;
		}

		return false;
	}

	/**
	 * Force redraw of toolbar
	 */
	public void invalidateToolbar() {
		invalidateToolbarIcon();
		invalidateToolbarHome();
	}

	/**
	 * Enable back navigation on the home button
	 */
	private void invalidateToolbarHome() {
        // Home/up is enabled for every style; only the icon differs.
        mListener.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListener.getSupportActionBar().setHomeButtonEnabled(true);
        mListener.invalidateOptionsMenu();
	}

	/**
	 * Icon change according to the current style
	 */
	private void invalidateToolbarIcon() {
		// Stays 0 for any style other than LIGHT or SEARCH.
		int icon = 0;

		switch (mCurrentStyle) {
			case LIGHT:
				icon = mListener.getNavigationIconForStandardToolbar();
				break;
			case SEARCH:
				icon = mListener.getNavigationIconForSearchToolbar();
				break;
		}

        mListener.getSupportActionBar().setHomeAsUpIndicator(icon);
	}

}
