/*
 * Runs on the UI thread to create the interstitial SDK object once and register the interstitial's
 * event listener on it. It then requests an ad unless the previous request was less than seven
 * seconds ago. A request reports event 03, sets status 1 and stamps the time; results arrive later
 * through the listener callbacks.
 */
package com.valretix.room_uniplay.platform.interstitial;

import android.app.Activity;

import com.valretix.common.utils.LogUtil;
import com.uniplay.adsdk.InterstitialAd;

class LoadAdTask implements Runnable {

    final UniplayInterstitial interstitial;
    final Activity activity;

    LoadAdTask(UniplayInterstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (interstitial.mInterstitialAd == null) {
            interstitial.mInterstitialAd = new InterstitialAd(activity, interstitial.mAppkey);
            interstitial.mInterstitialAd.a(interstitial.new InterstitialEventListener());
        }

        // timeStamp starts at 0, so the first request always passes; a call 5000 ms after the last
        // request is only logged.
        if ((System.currentTimeMillis() - interstitial.timeStamp) >= (7 * 1000)) {

            // 进行广告请求
            interstitial.reportEvent("03");
            interstitial.statusCode = 1;
            interstitial.timeStamp = System.currentTimeMillis();
            interstitial.mInterstitialAd.c();

        } else {
            LogUtil.w(UniplayInterstitial.TAG, "UniPlay must request interval 7 seconds!!!");
        }
    }
}
