/*
 * Shows the barcode capture screen after making sure the camera permission is held. On creation it
 * either adds the capture fragment at once or asks for the permission, and the permission result
 * adds the fragment on grant. On denial, a dialog lets the user open the app's system settings
 * page or close the screen, and either choice finishes the activity.
 */
package com.bradano.catalog_b2c.barcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.CompatibilityActivity;
import com.bradano.zxing.CaptureFragment;

public class BarcodeScanActivity extends CompatibilityActivity {
	private static final String CAMERA		= Manifest.permission.CAMERA;

	private static final String CAPTURE		= CaptureFragment.class.getSimpleName();

	/**
	 * Request code used to match the permission result to this request.
	 */
	private static final int REQUEST_PERMISSION = 42;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barcode_scan);

		if (hasPermission(CAMERA)) {
			showCamera();
		} else {
			requestPermission(CAMERA);
		}
	}


	private boolean hasPermission(String name) {
		return ContextCompat.checkSelfPermission(this, name) == PackageManager.PERMISSION_GRANTED;
	}

	private void requestPermission(String name) {
		ActivityCompat.requestPermissions(this, new String[]{name}, REQUEST_PERMISSION);
	}

	/**
	 * commitAllowingStateLoss lets the transaction go through even when it runs from the
	 * permission callback after the activity state has been saved, where commit would throw.
	 */
	private void showCamera() {
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container, new CaptureFragment(), CAPTURE)
				.commitAllowingStateLoss();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQUEST_PERMISSION) {
			// An empty result array, which happens when the request is interrupted, is treated the
			// same as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				showCamera();
			} else {
				new MaterialDialog.Builder(this)
						.title(R.string.barcode_permission_denied_title)
						.content(R.string.barcode_permission_denied_content)
						.positiveText(R.string.barcode_permission_denied_go_positive)
						.negativeText(R.string.barcode_permission_denied_go_negative)
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								// Opens the system details page for the package named in this URI
								// so the user can grant the camera permission by hand; the scanner
								// closes right after.
								Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.bridanix.catalogue.b2c"));
								startActivity(intent);

								finish();
							}
						})
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								finish();
							}
						}).show();
			}
		}
	}
}
