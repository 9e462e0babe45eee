/*
 * Checks the barcode scanner screen for both outcomes of the camera permission. With the camera
 * allowed, a synthetic EAN-13 frame fed through Scanner must come back as the activity's OK
 * result, and pausing must stop and release the camera. With it refused, the dialog shown must
 * offer either the app's settings page or plain closing, and both choices finish the activity.
 */
package com.bradano.catalog_b2c.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.zxing.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {
    /**
     * The code drawn into the camera frame and expected back in the result extra.
     */
    private static final String EAN = "3414970000002";

    @Test
    public void scannedBarcodeIsReturned() throws Exception {
        BarcodeScanActivity activity = startWithCamera().get();

        Scanner.show(activity, EAN);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(EAN, shadow.getResultIntent().getStringExtra(CaptureFragment.BARCODE_READ));
    }

    @Test
    public void pausingReleasesTheCamera() {
        ActivityController<BarcodeScanActivity> controller = startWithCamera();
        // The preview must be running first, so that the pause is what stops it.
        Camera camera = Scanner.previewingCamera(controller.get());

        controller.pause();

        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void refusalOffersSettings() {
        BarcodeScanActivity activity = refuseCamera();

        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The settings screen is aimed at this app through a package: URI.
        assertEquals("package:com.bridanix.catalogue.b2c", started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalCanClose() {
        BarcodeScanActivity activity = refuseCamera();

        dialog().getActionButton(DialogAction.NEGATIVE).performClick();

        // Closing starts nothing: the queue was emptied in refuseCamera, so any intent found here
        // would come from the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /**
     * Permission and camera must exist before setup, which is when the fragment opens the camera.
     */
    private static ActivityController<BarcodeScanActivity> startWithCamera() {
        Scanner.allowCamera();
        return Robolectric.buildActivity(BarcodeScanActivity.class).setup();
    }

    private static BarcodeScanActivity refuseCamera() {
        // No permission is granted here, so setup requests CAMERA; the refusal is then delivered
        // by hand because no system prompt appears.
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Drops anything started during setup so the tests see only what the dialog starts.
        shadowOf(activity).clearNextStartedActivities();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs queued main-thread work before the dialog is looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog().isShowing());
        return activity;
    }

    private static MaterialDialog dialog() {
        // The most recent dialog shown; the cast requires the screen to have used a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
