/*
 * Starts the MIntegralSDK obtained from its factory, using a configuration map built from appId
 * and appSecret, and skips all work when that SDK class is absent.
 */
package com.elvatix.adunion.init.sdk;

import lib.internal.common.util.ClassUtils;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.elvatix.adunion.init.SdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;

/**
 * Mintegral 初始化
 */
public class MintegralSdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, PlatformData data) {

        if (ClassUtils.isMissing("com.mintegral.msdk.MIntegralSDK")) {
            return;
        }

        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        // The context is passed as given, not converted to its application context.
        mIntegralSDK.init(mIntegralSDK.getMTGConfigurationMap(data.appId, data.appSecret), context);
    }
}
