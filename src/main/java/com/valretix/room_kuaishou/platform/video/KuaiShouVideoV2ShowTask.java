/*
 * Runs on the UI thread to play the ad cached by KuaiShouVideoV2 in landscape with sound, or to
 * report a play failure when no ad is ready.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;
import com.valretix.common.utils.LogUtil;

class KuaiShouVideoV2ShowTask implements Runnable {
    final KuaiShouVideoV2 video;
    final Activity activity;

    KuaiShouVideoV2ShowTask(KuaiShouVideoV2 video, Activity activity) {
        this.video = video;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Plays only when an ad was loaded and the SDK still reports it usable. Otherwise status
        // becomes 4 and the listener gets onPlayFailed and onUnlockPlatform(2).
        if (video.curVideo != null && video.curVideo.isAdEnable()) {
            // 上报调用广告位的调用显示接口
            video.reportEvent("14");
            // Attached before showRewardVideoAd so that events raised during playback update the
            // owning KuaiShouVideoV2.
            video.curVideo.setRewardAdInteractionListener(video.new KuaiShouVideoV2RewardInteractionListener());
            // 设置横屏方向
            VideoPlayConfig videoPlayConfig = new VideoPlayConfig.Builder()
                    .setVideoSoundEnable(true)
                    .showLandscape(true)
                    .build();
            video.curVideo.showRewardVideoAd(activity, videoPlayConfig);
        } else {
            LogUtil.e("ValretixAds_KuaiShouVideo", "Return ready status, but TTRewardVideoAd is null.");
            video.mStatusCode = 4;
            if (video.mVideoEventListener != null) {
                video.mVideoEventListener.onPlayFailed(video.mOurBlockId);
                video.mVideoEventListener.onUnlockPlatform(2);
            }
        }
    }
}
