/*
 * Runnable that SigmobInterstitial.preload posts to the UI thread. It initializes the SDK with the
 * application context, app id and app key, then fills the interstitial's listener, request and ad
 * fields and starts a full-screen video load. The request is built from the interstitial's
 * mBlockId, which preload sets before posting this task. The ad is the SDK's shared instance, and
 * every run sets a newly created listener on it.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;

class FullScreenLoadTask implements Runnable {
    final SigmobInterstitial interstitial;

    final Activity activity;
    final String appId;
    final String appKey;

    FullScreenLoadTask(SigmobInterstitial interstitial, Activity activity, String appId, String appKey) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        SigMobController.getInstance().init(activity.getApplication(), appId, appKey); // 初始化 SDK
        interstitial.mInteractListener = interstitial.new FullScreenListener();
        interstitial.mAdRequest = new WindFullScreenAdRequest(interstitial.mBlockId, "user123", null);
        interstitial.mWindFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
        interstitial.mWindFullScreenVideoAd.setWindFullScreenVideoAdListener(interstitial.mInteractListener);
        interstitial.mWindFullScreenVideoAd.loadAd(interstitial.mAdRequest);
    }
}
