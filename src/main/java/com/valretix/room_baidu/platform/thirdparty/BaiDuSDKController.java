/*
 * Process-wide holder for Baidu SDK start-up. getInstance lazily creates one shared controller
 * with double-checked locking on a volatile field, isSDKIncluded checks by reflection that the SDK
 * classes are present, and init passes the app id to the SDK.
 */
package com.valretix.room_baidu.platform.thirdparty;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.valretix.core.helper.ReflectHelper;

/**
 * Baidu SDK start: sets the app id once per process; later calls with any id are ignored.
 */
public final class BaiDuSDKController {

    private static volatile BaiDuSDKController INSTANCE;
    private static volatile boolean sdkIncluded = false;
    private String mAppId;

    public static BaiDuSDKController getInstance() {
        if (INSTANCE == null) {
            synchronized (BaiDuSDKController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BaiDuSDKController();
                }
            }
        }
        return INSTANCE;
    }

    /** Only a true result is cached, as in OnewayController. */
    public static boolean isSDKIncluded(Context context) {
        // Both AdView and InterstitialAd must resolve; until they do, every call repeats the two
        // reflection lookups.
        if (!sdkIncluded) {
            sdkIncluded = ReflectHelper.classExists("com.baidu.mobads.AdView")
                    && ReflectHelper.classExists("com.baidu.mobads.InterstitialAd");
        }
        return sdkIncluded;
    }

    public synchronized void init(Context context, String appId) {
        // mAppId is the guard and is checked under the lock, so concurrent first calls set the id
        // once. A null appId leaves the guard unset, so the next call runs setAppSid again.
        if (mAppId == null) {
            mAppId = appId;
            AdView.setAppSid(context.getApplicationContext(), appId);
        }
    }
}
