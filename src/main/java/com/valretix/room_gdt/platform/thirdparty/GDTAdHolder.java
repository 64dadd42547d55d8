/*
 * Checks by reflection that the GDT manager class and the unified interstitial class are both on
 * the classpath.
 */
package com.valretix.room_gdt.platform.thirdparty;

import android.content.Context;

import com.valretix.core.helper.ReflectHelper;

public final class GDTAdHolder {

    private static volatile boolean sdkIncluded = false;

    /** Only a true result is cached, as in OnewayController. */
    public static boolean isSDKIncluded(Context context) {
        if (!sdkIncluded) {
            // Both classes must be found; volatile makes a true result visible to every thread
            // without locking.
            sdkIncluded = ReflectHelper.classExists("com.qq.e.comm.managers.GDTADManager")
                    && ReflectHelper.classExists("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        }
        return sdkIncluded;
    }
}
