/*
 * Runs on the UI thread to initialize the Kuaishou SDK with the app key. It then requests a
 * rewarded video for the numeric block id and passes the SDK a listener bound to the owning
 * KuaiShouVideoV2.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.protocol.model.AdScene;
import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

class KuaiShouVideoV2LoadTask implements Runnable {

    final KuaiShouVideoV2 video;
    final Activity activity;
    final String appKey;
    final String blockId;

    KuaiShouVideoV2LoadTask(KuaiShouVideoV2 video, Activity activity, String appKey, String blockId) {
        this.activity = activity;
        this.appKey = appKey;
        this.blockId = blockId;
        this.video = video;
    }

    @Override
    public void run() {
        // Initialization runs on every preload, before the ad manager is fetched.
        KuaiShouClient.initSDK(activity, appKey);
        // 初始化广告显示对象
        video.adRequestManager = KsAdSDK.getAdManager();
        // 加载视频
        if (video.adRequestManager != null) {
            try {
                // blockId must parse as a long. A value such as "abc" throws
                // NumberFormatException, and the catch below turns it into status 4 and a
                // THIRD_PARTY_ERROR load failure.
                AdScene adScene = new AdScene(Long.parseLong(blockId));
                video.adRequestManager.loadRewardVideoAd(adScene,video.new KuaiShouVideoV2RewardVideoAdListener());
            } catch (Throwable e) {
                LogUtil.e("ValretixAds_KuaiShouVideo", "Unknown error for load ad: " + e.getMessage());
                video.mStatusCode = 4;
                if (video.mVideoEventListener != null) {
                    video.mVideoEventListener.onAdLoadFailed(video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Unknown error for load ad: " + e.getMessage());
                }
            }

        } else {
            // A null ad manager fails the load the same way, but without an exception.
            LogUtil.w("ValretixAds_KuaiShouVideo", "KuaiShow: Ad platform is not available.");
            video.mStatusCode = 4;
            if (video.mVideoEventListener != null) {
                video.mVideoEventListener.onAdLoadFailed(video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                        "Ad platform is not available.");
            }
        }
    }
}
