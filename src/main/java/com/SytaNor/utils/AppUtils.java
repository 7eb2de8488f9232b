/*
 * Converts dp to pixels by scaling with densityDpi over the 160-dpi baseline: for example, 10 dp
 * at 320 dpi gives 20 px.
 */
package com.SytaNor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AppUtils {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi
                / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
}
