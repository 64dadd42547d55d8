package com.elvatix.adunion.init.sdk;

import lib.internal.common.util.ClassUtils;

import android.content.Context;

import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.VideoAdPreloadPolicy;

import com.elvatix.adunion.init.SdkInitializer;
import com.elvatix.adunion.core.model.PlatformData;

/**
 * 4399 初始化
 */
public class M4399SdkInitializer implements SdkInitializer {

    @Override
    public void initialize(Context context, PlatformData data) {

        if (ClassUtils.isMissing("cn.m4399.ad.api.h")) {
            return;
        }

        if (data == null) {
            return;
        }
        // 配置选项、媒体与请求后安装 4399 广告 SDK
        cn.m4399.ad.api.h setup = new cn.m4399.ad.api.h(context.getApplicationContext());
        cn.m4399.ad.api.e options = new cn.m4399.ad.api.e();
        options.a(false);
        options.c(false);
        options.a(VideoAdPreloadPolicy.Always);
        options.b(false);
        setup.a(options);

        AdMedia media = new AdMedia();
        media.a(AdMedia.Type.App);
        media.a(data.appId);
        setup.a(media);
        setup.a(new AdRequest());
        setup.g();
    }
}
