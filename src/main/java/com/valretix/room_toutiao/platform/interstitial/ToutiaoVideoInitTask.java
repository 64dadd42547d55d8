/*
 * Runnable that prepares a full-screen video interstitial. It gets the shared Toutiao ad manager
 * for the app key with the activity's application context, creates an ad loader for the activity
 * and calls loadAd with the activity and the platform block id held here. Without a manager it
 * sets mStatus to 4 and sends THIRD_PARTY_ERROR for the interstitial's mOurBlockId.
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
class ToutiaoVideoInitTask implements Runnable {
    final ToutiaoVideoInterstitial interstitial;
    final Activity activity;
    final String appKey;
    /**
     * Platform-side ad unit id used for loading; the failure callback uses the interstitial's
     * mOurBlockId instead.
     */
    final String blockId;

    ToutiaoVideoInitTask(ToutiaoVideoInterstitial toutiaoVideoInterstitial, Activity activity, String appKey, String blockId) {
        this.interstitial = toutiaoVideoInterstitial;
        this.activity = activity;
        this.appKey = appKey;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        String appName = PackageUtil.getAppName(activity.getApplicationContext());
        interstitial.mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, activity.getApplicationContext());
        if (interstitial.mTTAdManager != null) {
            interstitial.mTTAdNative = interstitial.mTTAdManager.createAdNative(activity);
            // Unlike the other init tasks, loadAd here receives the activity and the block id as
            // arguments.
            interstitial.loadAd(activity, blockId);
        } else {
            LogUtil.e(ToutiaoVideoInterstitial.TAG, "Toutiao: Ad platform is not available.");
            interstitial.mStatus = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
        }
    }
}
