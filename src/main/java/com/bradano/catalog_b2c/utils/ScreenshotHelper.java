/*
 * Renders a scroll view's whole child into a JPEG file: the child is measured and laid out again
 * at its natural height, drawn on a white bitmap and compressed, and the stream and bitmap are
 * released whatever the outcome.
 */
package com.bradano.catalog_b2c.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotHelper
{
    private static final String TAG = "ScreenshotHelper";
    private static final int JPEG_QUALITY = 90;

    /**
     * Draws the whole content of the scroll view, not only its visible part, into a JPEG file.
     *
     * @return true when the file was written
     */
    public static boolean takeScrollViewScreenshot(ScrollView scrollView, File file)
    {
        // Returns false without writing anything when there is nothing to draw.
        if ((scrollView == null) || (file == null) || (scrollView.getChildCount() == 0))
        {
            return false;
        }
        View content = scrollView.getChildAt(0);

        // Measured again as the scroll view does (unbounded height), so sections that have just
        // finished expanding are counted at their full height.
        int width = content.getWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = content.getMeasuredHeight();
        // A child that has not been laid out yet has width 0 and also ends here.
        if ((width <= 0) || (height <= 0))
        {
            return false;
        }
        // Laying out at the measured height is what makes draw cover the part below the visible
        // area.
        content.layout(content.getLeft(), content.getTop(), content.getLeft() + width, content.getTop() + height);

        Bitmap bitmap = null;
        OutputStream out = null;
        try
        {
            // ARGB_8888 takes 4 bytes per pixel, so 1080 by 10000 pixels needs 43,200,000 bytes;
            // the OutOfMemoryError catch turns such a failure into false.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPEG has no transparency: transparent areas would come out black.
            canvas.drawColor(Color.WHITE);
            content.draw(canvas);

            out = new FileOutputStream(file);
            // compress reports failure by returning false, which is passed on; the finally block
            // still closes the file and recycles the bitmap.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
        catch (IOException | OutOfMemoryError e)
        {
            Log.e(TAG, "Failed to write screenshot: " + file.getAbsolutePath(), e);
            return false;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    // NOOP
                }
            }
            if (bitmap != null)
            {
                bitmap.recycle();
            }
        }
    }
}
