/*
 * Runnable that obtains the shared Toutiao ad manager for the given app key, creates an ad loader
 * bound to the activity and asks the Toutiao2Interstitial to load. When no manager is returned, it
 * sets the interstitial's status to 4 and reports THIRD_PARTY_ERROR.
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
class Toutiao2InitTask implements Runnable {

    final Toutiao2Interstitial interstitial;
    final String appKey;
    final Activity activity;

    Toutiao2InitTask(Toutiao2Interstitial toutiao2Interstitial, String appKey, Activity activity) {
        this.interstitial = toutiao2Interstitial;
        this.appKey = appKey;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The app name is read from the interstitial's mContext, so that field must be set before
        // this task runs.
        String appName = PackageUtil.getAppName(interstitial.mContext);
        interstitial.mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, interstitial.mContext);
        if (interstitial.mTTAdManager != null) {
            // The loader is stored on the interstitial before loadAd() is called, and loadAd()
            // takes no arguments.
            interstitial.mTTAdNative = interstitial.mTTAdManager.createAdNative(activity);
            interstitial.loadAd();
        } else {
            LogUtil.e("ValretixAds_Toutiao2Interstitial", "Toutiao2.0: Ad platform is not available.");
            interstitial.statusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
        }
    }
}
