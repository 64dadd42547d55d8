/*
 * Starts the MobileAds SDK by building an initializer on the application context, then attaching
 * settings, an app-type media entry keyed by appId and a default request before calling init. It
 * returns early when the initializer class is missing or data is null.
 */
package com.elvatix.adunion.init.sdk;

import lib.internal.common.util.ClassUtils;

import android.content.Context;

import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.api.VideoAdPreloadPolicy;

import com.elvatix.adunion.init.SdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;

/**
 * 4399 初始化
 */
public class M4399SdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, PlatformData data) {

        if (ClassUtils.isMissing("cn.m4399.ad.api.MobileAds$Initializer")) {
            return;
        }

        if (data == null) {
            return;
        }
        // 配置选项、媒体与请求后安装 4399 广告 SDK
        MobileAds.Initializer setup = new MobileAds.Initializer(context.getApplicationContext());
        // The settings are fixed here, with debugging and network warnings off and video
        // preloading set to always.
        MobileAds.Setting options = new MobileAds.Setting();
        options.setDebuggable(false);
        options.c(false);
        options.setPreloadPolicy(VideoAdPreloadPolicy.Always);
        options.setShowNetworkWarning(false);
        setup.setOptions(options);

        AdMedia media = new AdMedia();
        media.setType(AdMedia.Type.App);
        media.setKey(data.appId);
        setup.setMedia(media);
        setup.setRequest(new AdRequest());
        setup.init();
    }
}
