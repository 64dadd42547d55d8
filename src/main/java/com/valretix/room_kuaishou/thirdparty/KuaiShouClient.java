/*
 * Starts the Kuaishou SDK with the application context and a config built from the app id;
 * synchronized so concurrent callers don't both run init.
 */
package com.valretix.room_kuaishou.thirdparty;

import android.content.Context;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;

/** Kuaishou SDK start, once per process; until then KsAdSDK.getAdManager() is null. */
public final class KuaiShouClient {

    private static boolean sInit = false;

    public static synchronized void initSDK(Context context, String appId) {
        if (!sInit) {
            // sInit takes init's result, so a false return leaves the next call to retry.
            sInit = KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder().appId(appId).build());
        }
    }
}
