// Stand-in for Kuaishou's SDK entry (ad service, not rebuilt): hands out the ad manager once init ran.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;

public class KsAdSDK {
    private static IAdRequestManager manager;

    /**
     * Init always succeeds here and makes a fresh manager on each call.
     */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        manager = new IAdRequestManager();
        return true;
    }

    public static IAdRequestManager getAdManager() {
        return manager;
    }
}
