/*
 * Reports the current display width in physical pixels from the context's resources.
 */
package com.valretix.common.utils;

import android.content.Context;

public final class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
