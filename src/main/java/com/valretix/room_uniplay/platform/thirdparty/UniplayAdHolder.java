/*
 * Checks whether the Uniplay SDK is in the app by looking up two of its classes, InterstitialAd
 * and AdView.
 */
package com.valretix.room_uniplay.platform.thirdparty;

import android.content.Context;

import com.valretix.core.helper.ReflectHelper;

/** The Uniplay SDK takes its app key in each ad's constructor; only its presence is checked. */
public final class UniplayAdHolder {

    private static volatile boolean sdkIncluded = false;

    /** Only a true result is cached, as in OnewayController. */
    public static boolean isSDKIncluded(Context context) {
        if (!sdkIncluded) {
            // Both classes must exist; if either is missing the result is false, and the lookup
            // runs again on the next call.
            sdkIncluded = ReflectHelper.classExists("com.uniplay.adsdk.InterstitialAd")
                    && ReflectHelper.classExists("com.uniplay.adsdk.AdView");
        }
        return sdkIncluded;
    }
}
