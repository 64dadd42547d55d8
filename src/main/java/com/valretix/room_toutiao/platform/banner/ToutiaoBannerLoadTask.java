/*
 * Runs on the UI thread to request one TTBannerAd for a ToutiaoBanner. It gets the manager for the
 * app key and application name and creates a new ad native on every run. It requests one ad with
 * an accepted image size of 640x100. The listener receives this task so it can reach the banner.
 * With no manager it reports 12.
 */
package com.valretix.room_toutiao.platform.banner;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valretix.common.utils.PackageUtil;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

class ToutiaoBannerLoadTask implements Runnable {

    final ToutiaoBanner banner;
    final Activity activity;
    final Context context;

    ToutiaoBannerLoadTask(ToutiaoBanner banner, Context context, Activity activity) {
        this.banner   = banner;
        this.context  = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        String applicationCode = PackageUtil.getAppName(context);
        String thirdAppKey = banner.getThirdAppKey();
        banner.mTTAdManager = ToutiaoManagerHolder.getInstance(thirdAppKey, applicationCode, context);
        if (banner.mTTAdManager != null) {
            // A new native is created on each load, bound to that load's activity.
            banner.mTTAdNative = banner.mTTAdManager.createAdNative(activity);
            // No express view size is set; this slot gives only an image size.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(banner.getThirdBlockId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(640, 100)
                    .setUserID("user123")
                    .build();
            banner.mTTAdNative.loadBannerAd(adSlot, new ToutiaoBannerLoadListener(this));
        } else {
            banner.refreshLifeCycle(12, "Ad platform is not available.");
        }
    }
}
