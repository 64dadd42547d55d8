// Stand-in for Pangle's TTAdSdk (ad service, not rebuilt): keeps the config it is initialised with and hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** The config of the last init, for whoever checks the start. */
    public static TTAdConfig initialized;
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Only the config is kept here; Pangle's init starts its SDK.
     */
    public static void init(Context context, TTAdConfig config) {
        initialized = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
