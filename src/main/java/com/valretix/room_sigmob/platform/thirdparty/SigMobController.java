/*
 * Keeps one lazily made process-wide instance that starts the Sigmob SDK with an app id and key. A
 * separate static check confirms by reflection that the Sigmob ad classes are present.
 */
package com.valretix.room_sigmob.platform.thirdparty;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.valretix.core.helper.ReflectHelper;

/** Sigmob SDK start, once per process. */
public final class SigMobController {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SigMobController INSTANCE;
    private static volatile boolean sdkIncluded = false;
    /**
     * Per-instance, but getInstance hands out one instance, and init is synchronized on it.
     */
    private boolean mInit = false;

    public static SigMobController getInstance() {
        if (INSTANCE == null) {
            synchronized (SigMobController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SigMobController();
                }
            }
        }
        return INSTANCE;
    }

    /** Only a true result is cached, as in OnewayController. */
    public static boolean isSDKIncluded() {
        if (!sdkIncluded) {
            // All three classes must be found: the entry class and the full-screen and rewarded
            // video classes the show tasks use.
            sdkIncluded = ReflectHelper.classExists("com.sigmob.windad.WindAds")
                    && ReflectHelper.classExists("com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd")
                    && ReflectHelper.classExists("com.sigmob.windad.rewardedVideo.WindRewardedVideoAd");
        }
        return sdkIncluded;
    }

    public synchronized void init(Context context, String appId, String appKey) {
        if (!mInit) {
            // mInit takes startWithOptions's result, so a failed start is tried again on the next
            // init.
            mInit = WindAds.sharedAds().startWithOptions(context, new WindAdOptions(appId, appKey));
        }
    }
}
