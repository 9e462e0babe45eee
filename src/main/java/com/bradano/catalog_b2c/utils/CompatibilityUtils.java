/*
 * Tells whether the context's resources set the boolean resource R.bool.tablet to true.
 */
package com.bradano.catalog_b2c.utils;

import android.content.Context;

import com.bradano.catalog_b2c.R;

public class CompatibilityUtils
{
    public static boolean isTablet(Context context)
    {
        return context.getResources().getBoolean(R.bool.tablet);
    }
}
