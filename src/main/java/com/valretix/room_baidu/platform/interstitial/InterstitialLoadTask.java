/*
 * Runs on the UI thread to initialize the Baidu SDK with the app key, then creates, wires up and
 * loads a new interstitial for the adapter's third-party block id.
 */
package com.valretix.room_baidu.platform.interstitial;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

/**
 * 在主线程load的task
 */
class InterstitialLoadTask implements Runnable {
    final BaiduInterstitial interstitial;
    final Activity activity;
    final String appKey;

    InterstitialLoadTask(BaiduInterstitial interstitial, Activity activity, String appKey) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(activity, appKey);
        // A new ad object replaces any earlier one, so show acts on the latest load.
        interstitial.mInterstitialAd = new InterstitialAd(activity, interstitial.thirdPartyBlockId);
        // Each load gets its own InterstitialListener, an inner instance bound to this adapter's
        // fields.
        interstitial.mInterstitialAd.setListener(interstitial.new InterstitialListener());
        LogUtil.d(BaiduInterstitial.TAG, "load ad ");
        interstitial.mInterstitialAd.loadAd();
    }
}
