/*
 * Sets up process-wide services when the application starts: the image resolver, debug logging,
 * the database wrapper and controller, the analytics tracker and date-time support. It then
 * empties the "ecat" cache folder. Setup runs in a fixed order inside onCreate, so later steps and
 * the first screens find these singletons already configured.
 */
package com.bradano.catalog_b2c;

import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bridanix.catalog.db.wrapper.FlowManager;
import com.bridanix.catalog.images.IImageProvider;
import com.bridanix.catalog.images.ImageResolverFactory;
import com.bradano.catalog_b2c.common.db.DBFlowWrapperCreatorImplementation;
import com.bradano.catalog_b2c.db.DatabaseController;
import com.bradano.catalog_b2c.utils.ImageUtils;

import java.io.File;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class CatalogApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		// Image references are plain strings, which are turned into drawable resource ids by
		// looking them up by name in this application's resources.
		ImageResolverFactory.setResolver(ImageResolverFactory.createResolver(new IImageProvider() {
			@Override
			public int getResById(String ref) {
				return ImageUtils.getResIdByName(CatalogApplication.this, ref);
			}
		}));

		Timber.plant(new Timber.DebugTree());

		// The wrapper creator is installed before the controller's init call, so it is already in
		// place when the database work starts.
		FlowManager.setWrapperCreator(new DBFlowWrapperCreatorImplementation());
		// Copies and opens the catalogue in the background; screens wait for its sticky
		// DatabaseControllerEvent before they query.
		DatabaseController.getInstance().init(this);
		// The shared analytics wrapper gets its tracker here; its tag methods use this tracker, so
		// it must be set before any screen logs an event.
		com.bradano.catalog_b2c.analytics.FirebaseAnalytics.getInstance().setTracker(FirebaseAnalytics.getInstance(this));

		JodaTimeAndroid.init(this);

		clearEcatCache();
	}

	private void clearEcatCache() {
		try {
			// The folder sits under this app's external Downloads directory. If that directory is
			// unavailable and the call returns null, the exception is caught below and only
			// printed.
			File ecatFolder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ecat");
			ecatFolder.mkdir();

			if ( ecatFolder.listFiles() != null) {
				for (File file : ecatFolder.listFiles()) {
					if (file != null) {
						// Only direct entries are deleted; a non-empty subdirectory is not removed
						// by File.delete.
						file.delete();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
