/*
 * Converts dp values to whole pixels for the current display.
 */
package com.valretix.common.utils;

import android.content.Context;

public final class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // The added 0.5 rounds non-negative results to the nearest pixel: 10dp at density 2.625
        // gives 26.75, which the cast truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
