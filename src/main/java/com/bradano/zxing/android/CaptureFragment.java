/*
 * Scans barcodes in three stages: resumeCapture opens and sets up the camera and starts a decode
 * thread, the SurfaceHolder callbacks start and stop the preview as the surface comes and goes,
 * and each frame passes from onPreviewFrame to decode on the background thread and back to the
 * main thread. The camera field is the shared state: each stage compares it with the frame's
 * camera, so work left over after pauseCapture is dropped. The one-shot preview callback is
 * re-armed only after a frame yields no barcode, so at most one frame is in flight.
 */
package com.bradano.zxing.android;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradano.zxing.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview in the layout's SurfaceView preview_view and decodes preview
 * frames, one at a time on a background thread, until one holds a barcode. Subclasses start and
 * stop the capture with resumeCapture and pauseCapture.
 */
public abstract class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = CaptureFragment.class.getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    /**
     * Frame size read from the camera's parameters in resumeCapture; every frame is decoded with
     * these dimensions.
     */
    private int previewWidth;
    private int previewHeight;
    private SurfaceHolder surfaceHolder;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public CaptureFragment() {
    }

    /**
     * The layout inflated as this fragment's view. It holds a SurfaceView with id preview_view.
     */
    public abstract int getLayoutView();

    /**
     * Called on the main thread with the first barcode read since resumeCapture. barcode is a
     * thumbnail of the decoded frame, scaleFactor its size relative to the frame.
     */
    public abstract void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutView(), container, false);
        ((SurfaceView) view.findViewById(R.id.preview_view)).getHolder().addCallback(this);
        return view;
    }

    /**
     * Opens the camera; the preview and decoding start once the preview surface exists.
     */
    public void resumeCapture() {
        // Already capturing: a second call neither reopens the camera nor starts another decode
        // thread.
        if (camera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera; it throws when the camera cannot be connected,
            // for example while in use, and returns null on a device without a back camera.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera unavailable", e);
        }
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                int degrees = requireActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
                // getRotation gives quarter turns, hence the multiplication by 90. With the sensor
                // at 90 degrees, a portrait screen (0) gives 90 and a landscape one (90) gives 0;
                // adding 360 keeps the value positive before the modulo.
                camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
                break;
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the camera lists it; otherwise the camera's default
        // mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        previewWidth = parameters.getPreviewSize().width;
        previewHeight = parameters.getPreviewSize().height;
        decodeThread = new HandlerThread(TAG);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // If the surface does not exist yet, surfaceCreated starts the preview instead.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    /**
     * Stops the preview and decoding, and releases the camera.
     */
    public void pauseCapture() {
        if (camera == null) {
            return;
        }
        // The callback is cleared before the camera is released, and camera becomes null so
        // pending decode results no longer match and are dropped.
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        // quit discards decode tasks not yet started; one already running finishes and its result
        // is dropped on the main thread.
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Log.w(TAG, "No preview display", e);
            return;
        }
        camera.startPreview();
        // One-shot: only the next frame is delivered, and decode re-arms the callback when that
        // frame holds no barcode.
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (camera != null) {
            // The camera stays open; surfaceCreated restarts the preview on the new surface.
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera frameCamera) {
        // A frame from a camera released since it was queued is ignored.
        if (frameCamera != camera) {
            return;
        }
        // Sizes are read here on the main thread and handed to the decode thread as values.
        final int width = previewWidth;
        final int height = previewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height, frameCamera);
            }
        });
    }

    /**
     * Runs on the decode thread. The outcome goes back to the main thread, where it is dropped if
     * the capture was paused meanwhile; no barcode asks the camera for the next frame.
     */
    private void decode(byte[] data, int width, int height, final Camera frameCamera) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = read(source);
        if (result == null) {
            // The frame is in sensor orientation: bars upright on a portrait screen lie along its
            // rows, so the frame is also tried turned a quarter.
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A clockwise quarter turn: pixel (x, y) goes to row x, column height-1-y of a
                    // frame that is height wide. With width 4 and height 2, pixel (3, 1) lands at
                    // 3*2+0 = 6, row 3 column 0. Only the first width*height bytes, the luminance
                    // plane, are read.
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height swap for the turned frame.
            source = new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false);
            result = read(source);
        }
        final Result rawResult = result;
        final Bitmap barcode = result == null ? null : Bitmap.createBitmap(source.renderThumbnail(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Thumbnail width over source width: a 320-pixel-wide thumbnail of a 640-pixel-wide source
        // gives 0.5.
        final float scaleFactor = (float) source.getThumbnailWidth() / source.getWidth();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (frameCamera != camera) {
                    return;
                }
                if (rawResult == null) {
                    camera.setOneShotPreviewCallback(CaptureFragment.this);
                } else {
                    handleDecode(rawResult, barcode, scaleFactor);
                }
            }
        });
    }

    private static Result read(PlanarYUVLuminanceSource source) {
        try {
            // A new reader for each attempt; any ReaderException, such as no barcode found, maps
            // to null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        }
    }
}
