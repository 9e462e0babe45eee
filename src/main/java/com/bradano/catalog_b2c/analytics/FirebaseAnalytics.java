/*
 * Wraps the Firebase Analytics tracker in a single shared instance so screens log catalogue events
 * with one call each. Every tag method builds a Bundle with a category and, for product events, a
 * label holding the item reference, then logs it under a fixed event name. The tracker comes from
 * setTracker at startup, so setTracker must run before any tag method. A preference flag records
 * whether the user allows tracking, and changing it also switches Firebase collection on or off.
 */
package com.bradano.catalog_b2c.analytics;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bridanix.catalog.common.Item;

public class FirebaseAnalytics {

	/**
	 * Preference key for the user's tracking choice; reads default to true when it has never been
	 * written.
	 */
	private static final String ANALYTICS_STATUS = "ANALYTICS_STATUS";

	// google labels
	private static final String	EVENT_PRODUCT_SHOW		= "view_product";
	private static final String	EVENT_RESELLER			= "open_reseller";
	private static final String	EVENT_LIST_CREATE		= "create_list";
	private static final String	EVENT_LIST_ADD			= "add_product_to_list";
	private static final String	EVENT_LIST_SHARE		= "share_list";
	private static final String EVENT_PRODUCT_NOTICE	= "show_notice";

	private static final String	CATEGORY_PRODUCT = "Product";
	private static final String	CATEGORY_RESELLER = "Reseller";
	private static final String	CATEGORY_LIST = "List";

	private static final String	PARAM_LABEL = "label";
	private static final String PARAM_CATEGORY = "category";


	/**
	 * Eager singleton; the tracker field stays null until setTracker is called.
	 */
	private final static FirebaseAnalytics _instance = new FirebaseAnalytics();
	private com.google.firebase.analytics.FirebaseAnalytics analytics;

	public static FirebaseAnalytics getInstance() {
		return _instance;
	}

	public void setTracker(com.google.firebase.analytics.FirebaseAnalytics instanceAnalytics) {
		this.analytics = instanceAnalytics;
	}

	/**
	 * Only reads the stored choice; the tag methods do not consult it, and stopping collection is
	 * left to setAnalyticsEnabled.
	 */
	public static boolean isTrackEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ANALYTICS_STATUS, true);
	}

	/**
	 * Stores the choice asynchronously with apply, then applies it straight away to the Firebase
	 * instance for this context.
	 */
	public static void setAnalyticsEnabled(Context context, boolean isEnabled) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean(ANALYTICS_STATUS, isEnabled)
				.apply();

		com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isEnabled);
	}


	/**
	 * The label is the item's ref, so item must not be null.
	 */
	public void tagItem(Item item) {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_PRODUCT);
		params.putString(PARAM_LABEL, item.ref);
		analytics.logEvent(EVENT_PRODUCT_SHOW, params);
	}

	/**
	 * Same category and label shape as tagItem, but takes the reference string directly.
	 */
	public void tagNoticeView(String reference) {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_PRODUCT);
		params.putString(PARAM_LABEL, reference);
		analytics.logEvent(EVENT_PRODUCT_NOTICE, params);
	}

	/**
	 * List events carry only the category, with no label.
	 */
	public void tagListCreate() {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_LIST);
		analytics.logEvent(EVENT_LIST_CREATE, params);
	}

	public void tagListAddProduct(Item item) {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_LIST);
		params.putString(PARAM_LABEL, item.ref);
		analytics.logEvent(EVENT_LIST_ADD, params);
	}

	public void tagListShare() {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_LIST);
		analytics.logEvent(EVENT_LIST_SHARE, params);
	}

	public void tagReseller() {
		Bundle params = new Bundle();

		params.putString(PARAM_CATEGORY, CATEGORY_RESELLER);
		analytics.logEvent(EVENT_RESELLER, params);
	}
}
