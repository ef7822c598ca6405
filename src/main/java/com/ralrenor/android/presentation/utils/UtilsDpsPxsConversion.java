/*
 * Converts between density-independent pixels and physical pixels using the display density of the
 * context's resources, so 10 dp at density 2.0 is 20 px, and back again.
 */
package com.ralrenor.android.presentation.utils;

import android.content.Context;

public class UtilsDpsPxsConversion {

    public static float dpsToPxs(Context context, final float dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dps*scale;
    }

    public static float pxsToDps(Context context, final float pxs) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxs/scale;
    }
}
