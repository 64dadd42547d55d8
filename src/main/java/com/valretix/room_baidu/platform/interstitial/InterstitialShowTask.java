/*
 * Runs on the UI thread to show the loaded interstitial when the SDK reports it ready, or
 * otherwise to fail through the adapter with SHOW_ERROR.
 */
package com.valretix.room_baidu.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;

/**
 * 返回主线程做show的task
 */
class InterstitialShowTask implements Runnable {
    final BaiduInterstitial interstitial;
    final Activity activity;

    InterstitialShowTask(BaiduInterstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Readiness is asked of the SDK ad object, not of the adapter's status code.
        if (interstitial.mInterstitialAd.isAdReady()) {
            interstitial.mInterstitialAd.showAd(activity);
        } else {
            LogUtil.w(BaiduInterstitial.TAG, "No ready but call show()");
            interstitial.callbackFailed(interstitial.mEventListener, interstitial.mOurBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
        }
    }
}
