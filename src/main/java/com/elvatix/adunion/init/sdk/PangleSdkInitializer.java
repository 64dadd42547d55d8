/*
 * Starts the TTAdSdk library with a config built from the platform appId and the host app name
 * read through AppUtils, returning early when that SDK class is absent or data is null.
 */
package com.elvatix.adunion.init.sdk;

import union.common.base.util.AppUtils;
import lib.internal.common.util.ClassUtils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elvatix.adunion.init.SdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;

/**
 * 穿山甲初始化
 */
public class PangleSdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, PlatformData data) {

        if (ClassUtils.isMissing("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            return;
        }

        if (data == null) {
            return;
        }
        // The context is passed as received, and the remaining builder values are fixed, with
        // debugging and multi-process support turned off.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(data.appId)
                .useTextureView(false)
                .appName(AppUtils.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 5, 3)
                .supportMultiProcess(false)
                .build());
    }
}
