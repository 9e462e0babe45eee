/*
 * Adapts the base capture fragment: supplies its layout, returns decoded text to the hosting
 * activity as an OK result and finishes it, and starts or stops capture with the fragment's
 * lifecycle.
 */
package com.bradano.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;

public class CaptureFragment extends com.bradano.zxing.android.CaptureFragment {
    /**
     * Intent extra key that carries the decoded text back to the caller.
     */
    public static final String BARCODE_READ = CaptureFragment.class.getSimpleName()+"::BARCODE_READ";

    @Override
    public int getLayoutView() {
        return R.layout.zxing_capture;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // With no result or no attached activity, nothing is returned.
        if (rawResult != null && getActivity() != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(BARCODE_READ, rawResult.getText());
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCapture();
    }

    @Override
    public void onPause() {
        pauseCapture();
        super.onPause();
    }
}
