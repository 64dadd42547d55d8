/*
 * Runnable that gets the shared Toutiao ad manager for the app key, using the activity's
 * application context, then creates an ad loader tied to the activity and starts
 * ToutiaoInterstitial.loadAd(). If no manager is available, it sets statusCode to 4 and reports
 * THIRD_PARTY_ERROR to the listener, if one is set.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * 初始化SDK并加载广告的任务
 */
class ToutiaoInitTask implements Runnable {

    final ToutiaoInterstitial interstitial;
    final Activity activity;
    final String appKey;

    ToutiaoInitTask(ToutiaoInterstitial toutiaoInterstitial, Activity activity, String appKey) {
        this.interstitial = toutiaoInterstitial;
        this.activity = activity;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        // The application context is taken from the activity passed to this task, not from the
        // interstitial.
        String appName = PackageUtil.getAppName(activity.getApplicationContext());
        interstitial.mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, activity.getApplicationContext());
        if (interstitial.mTTAdManager != null) {
            // The loader is created with the activity itself, while the manager was set up with
            // the application context.
            interstitial.mTTAdNative = interstitial.mTTAdManager.createAdNative(activity);
            interstitial.loadAd();
        } else {
            LogUtil.e("ValretixAds_ToutiaoInterstitial", "Toutiao: Ad platform is not available.");
            interstitial.statusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
        }
    }
}
