/*
 * Runs on the UI thread to request one express banner for a Toutiao2Banner. It gets the shared
 * manager for the app key and application name. It creates the ad native once and builds a one-ad
 * slot with the size that load() computed. The result goes to the banner's inner load listener. If
 * no manager is available it reports 12 and requests nothing.
 */
package com.valretix.room_toutiao.platform.banner;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.valretix.common.utils.PackageUtil;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

class Toutiao2BannerLoadTask implements Runnable {

    final Toutiao2Banner banner;
    final Activity activity;
    final Context context;

    Toutiao2BannerLoadTask(Toutiao2Banner banner, Context context, Activity activity) {
        this.banner   = banner;
        this.context  = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        String applicationCode = PackageUtil.getAppName(context);
        String thirdAppKey = banner.getThirdAppKey();
        // The manager is looked up again on every run; null means the platform is not available.
        banner.mTTAdManager = ToutiaoManagerHolder.getInstance(thirdAppKey, applicationCode, context);
        if (banner.mTTAdManager != null) {
            // Event 03 is reported only once a manager exists.
            banner.reportEvent("03");
            // The native is reused, so it stays bound to the activity of the first load.
            if (banner.mTTAdNative == null) {
                banner.mTTAdNative = banner.mTTAdManager.createAdNative(activity);
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(banner.getThirdBlockId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(banner.mBannerWidth, banner.mBannerHeight)
                    .setImageAcceptedSize(640, 320)
                    .setUserID("user123")
                    .build();
            // A fresh inner listener is created for each request and is bound to this banner
            // instance.
            banner.mTTAdNative.loadBannerExpressAd(adSlot, banner.new Toutiao2BannerAdLoadListener());

        } else {
            banner.refreshLifeCycle(12, "Ad platform is not available.");
        }
    }
}
