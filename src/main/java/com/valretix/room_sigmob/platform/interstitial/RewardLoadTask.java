/*
 * Runnable that SigmobInterstitialV2.preload posts to the UI thread. It initializes the SDK, sets
 * a new RewardedVideoListener bound to the owning interstitial on the shared rewarded video
 * instance, stores the request and loads it.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

class RewardLoadTask implements Runnable {
    /**
     * Owner whose mRewardRequest field this task writes and whose inner listener receives the load
     * callbacks.
     */
    final SigmobInterstitialV2 interstitial;

    final Activity activity;
    final String appId;
    final String appKey;
    /**
     * Sigmob placement id taken straight from preload's blockId argument; the owner's mBlockId
     * field is not read here.
     */
    final String blockId;

    RewardLoadTask(SigmobInterstitialV2 interstitial, Activity activity, String appId, String appKey, String blockId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        // 初始化 SDK
        SigMobController.getInstance().init(activity.getApplication(), appId, appKey);
        // 激励视频广告请求
        final WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // Set before loadAd so that load callbacks reach this interstitial's status and listener.
        windRewardedVideoAd.setWindRewardedVideoAdListener(interstitial.new RewardedVideoListener());
        // Each load builds its request for the block id it was given; show uses the latest.
        interstitial.mRewardRequest = new WindRewardAdRequest(blockId, "User123", null);
        windRewardedVideoAd.loadAd(interstitial.mRewardRequest);
    }
}
