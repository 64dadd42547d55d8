package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

class RewardLoadTask implements Runnable {
    final SigmobInterstitialV2 interstitial;

    final Activity activity;
    final String appId;
    final String appKey;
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
        // The listener is attached before loadAd so that load callbacks reach it.
        windRewardedVideoAd.setWindRewardedVideoAdListener(interstitial.new RewardedVideoListener());
        // The request is built again only when the block id differs from the kept request's.
        if (interstitial.mRewardRequest == null
                || !blockId.equals(interstitial.mRewardRequest.getPlacementId())) {
            interstitial.mRewardRequest = new WindRewardAdRequest(blockId, "User123", null);
        }
        windRewardedVideoAd.loadAd(interstitial.mRewardRequest);
    }
}
