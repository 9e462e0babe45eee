/*
 * Recolors a view's background: a ShapeDrawable has its paint tinted so its shape stays, and any
 * other background is replaced by a plain color; a null view is ignored.
 */
package com.bradano.catalog_b2c.utils;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class ColorUtils
{

    public static void setBackgroundColor(View view, int color)
    {
        if (view != null)
        {
            if (view.getBackground() != null && view.getBackground() instanceof ShapeDrawable)
            {
                ShapeDrawable sd = (ShapeDrawable) view.getBackground();
                sd.getPaint().setColor(color);
            }
            else
            {
                view.setBackgroundColor(color);
            }
        }
    }
}
