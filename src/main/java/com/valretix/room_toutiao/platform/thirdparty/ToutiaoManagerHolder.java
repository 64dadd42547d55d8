/*
 * Guards and starts the SDK. isSDKIncluded probes for the SDK's entry class by reflection.
 * getInstance starts the SDK once, with the first caller's app key and app name, and then returns
 * its ad manager to every caller.
 */
package com.valretix.room_toutiao.platform.thirdparty;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.helper.ReflectHelper;

/** Pangle SDK start, once per process; getInstance answers null when the SDK cannot start. */
public final class ToutiaoManagerHolder {

    private static volatile boolean sdkIncluded = false;
    /**
     * Not volatile: it is read and written only inside the synchronized getInstance.
     */
    private static boolean sInit = false;

    /** Only a true result is cached, as in OnewayController. */
    public static boolean isSDKIncluded() {
        if (!sdkIncluded) {
            sdkIncluded = ReflectHelper.classExists("com.bytedance.sdk.openadsdk.TTAdSdk");
        }
        return sdkIncluded;
    }

    public static synchronized TTAdManager getInstance(String appKey, String appName, Context context) {
        try {
            // Only the first successful start takes effect, so a later call with another app key
            // still gets the manager that was started with the first key.
            if (!sInit) {
                TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                        .appId(appKey)
                        .appName(appName)
                        .build());
                sInit = true;
            }
            return TTAdSdk.getAdManager();
        } catch (Throwable t) {
            LogUtil.e("ValretixAds_ToutiaoManagerHolder", "Pangle init failed: " + t);
            return null;
        }
    }
}
