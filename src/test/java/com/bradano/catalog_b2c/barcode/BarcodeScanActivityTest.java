package com.bradano.catalog_b2c.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradano.catalog_b2c.R;
import com.bradano.zxing.CaptureFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {
    private static final String EAN = "3414970000002";

    @Test
    public void scannedBarcodeIsReturned() throws Exception {
        ActivityController<BarcodeScanActivity> controller = startWithCamera();
        BarcodeScanActivity activity = controller.get();
        Camera camera = previewingCamera(activity);

        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(EAN, size.width, size.height));
        // The frame is decoded on the fragment's own thread, which then posts to the main looper.
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(EAN, shadow.getResultIntent().getStringExtra(CaptureFragment.BARCODE_READ));
    }

    @Test
    public void pausingReleasesTheCamera() {
        ActivityController<BarcodeScanActivity> controller = startWithCamera();
        Camera camera = previewingCamera(controller.get());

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
        assertEquals("package:com.bridanix.catalogue.b2c", started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalCanClose() {
        BarcodeScanActivity activity = refuseCamera();

        dialog().getActionButton(DialogAction.NEGATIVE).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    private static ActivityController<BarcodeScanActivity> startWithCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        return Robolectric.buildActivity(BarcodeScanActivity.class).setup();
    }

    /**
     * The capture fragment has opened the camera; its preview starts once the surface exists,
     * which Robolectric's SurfaceView never reports by itself.
     */
    private static Camera previewingCamera(BarcodeScanActivity activity) {
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Camera camera = ReflectionHelpers.getField(fragment, "camera");
        assertFalse(shadowOf(camera).isReleased());

        SurfaceView preview = activity.findViewById(com.bradano.zxing.R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());
        return camera;
    }

    private static BarcodeScanActivity refuseCamera() {
        BarcodeScanActivity activity = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(dialog().isShowing());
        return activity;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * An NV21 preview frame: the barcode as luminance over the whole frame, then neutral chroma.
     */
    private static byte[] frame(String ean, int width, int height) throws Exception {
        BitMatrix matrix = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }
}
