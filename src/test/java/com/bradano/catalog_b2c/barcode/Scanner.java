/*
 * Stands in for the camera hardware in scanner tests. allowCamera must run before the activity's
 * setup. previewingCamera then fires the surface callbacks so the fragment starts its preview.
 * show builds an NV21 frame of the preview size with zxing's EAN-13 writer, hands it to the
 * preview callback and waits while the decoding thread posts its result.
 */
package com.bradano.catalog_b2c.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.Screens;
import com.bradano.zxing.CaptureFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Puts a barcode in front of the scanner's camera: the CAMERA permission and a back camera for
 * the next BarcodeScanActivity, then preview frames holding an EAN-13 image.
 */
public class Scanner {

    /** Grants the permission and installs the back camera the capture fragment opens. */
    public static void allowCamera() {
        // Granted on the application, so the activity's permission check passes without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // Makes one back-facing camera, with id 0, visible to the camera lookups the fragment
        // performs.
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * The capture fragment has opened the camera; its preview starts once the surface exists,
     * which Robolectric's SurfaceView never reports by itself.
     */
    public static Camera previewingCamera(BarcodeScanActivity activity) {
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Reads the fragment's private field by reflection; the string must match the field's name
        // in CaptureFragment.
        Camera camera = ReflectionHelpers.getField(fragment, "camera");
        // Not yet released means the camera the fragment opened is still held.
        assertFalse(shadowOf(camera).isReleased());

        SurfaceView preview = activity.findViewById(com.bradano.zxing.R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calls every registered callback, the fragment's included, as the system would once the
        // surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(camera).isPreviewing());
        // The preview must draw into the same holder the callbacks were given.
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());
        return camera;
    }

    /**
     * Feeds the previewing camera a frame showing the EAN and waits for the activity to finish;
     * the frame is decoded on the fragment's own thread, which then posts to the main looper.
     */
    public static void show(BarcodeScanActivity activity, String ean) throws Exception {
        Camera camera = previewingCamera(activity);
        // The frame must have the preview size the fragment configured, so its byte count matches
        // what the decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(ean, size.width, size.height));
        // Polls with real sleeps because the decode runs on another thread.
        Screens.idleUntil(activity::isFinishing);
    }

    /**
     * An NV21 preview frame: the barcode as luminance over the whole frame, then neutral chroma.
     */
    private static byte[] frame(String ean, int width, int height) throws Exception {
        // Stretches the barcode over the whole width × height; true marks a dark module.
        BitMatrix matrix = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, width, height);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes; for 640×480 that is 307200 + 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 means zero chroma, so the image is grey; the luminance plane is overwritten below.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Dark modules become luminance 0 and light ones 255 (stored as -1 in a signed
                // byte), row by row.
                nv21[y * width + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }
}
