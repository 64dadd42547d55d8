/*
 * Starts the ValreTixAdSDK library with the application context and the platform appId, returning
 * early when that SDK class is absent or data is null, and passes a ValretixInitCallback that only
 * logs the outcome.
 */
package com.elvatix.adunion.init.sdk;

import lib.internal.common.util.ClassUtils;

import android.content.Context;

import com.elvatix.adunion.init.SdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;
import com.valretix.ValreTixAdSDK;

/**
 * 乐逗初始化
 */
public class LedouSdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, PlatformData data) {

        if (ClassUtils.isMissing("com.valretix.ValreTixAdSDK")) {
            return;
        }

        if (data == null) {
            return;
        }
        ValreTixAdSDK.init(context.getApplicationContext(), data.appId, new ValretixInitCallback(this));
    }
}
