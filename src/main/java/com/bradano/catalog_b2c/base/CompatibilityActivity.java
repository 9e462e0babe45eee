/*
 * Locks every subclass screen's orientation in onCreate: sensor-driven landscape on tablets,
 * portrait on other devices.
 */
package com.bradano.catalog_b2c.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradano.catalog_b2c.utils.CompatibilityUtils;

public abstract class CompatibilityActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(isTablet() ?
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Subclasses use the same check to pick tablet layouts and styles.
	 */
	public boolean isTablet() {
		return CompatibilityUtils.isTablet(this);
	}
}
