/*
 * Turns the QYS reward-video callbacks into status changes, report events and listener calls on
 * the QYSVideo reached through the LoadTask. Ready sets status 2, start sets 3 and error sets 4.
 * onVideoComplete only marks the reward, and onAdClose reads that mark and then clears it. Each
 * callback reads task.video afresh.
 */
package com.valretix.room_qys.platfom.video;

import com.quys.libs.open.QYRewardVideoListener;
import com.valretix.ValretixAdsError;

/**
 * SDK callback target created once per load, holding the LoadTask that made it.
 */
class QYSRewardVideoListener implements QYRewardVideoListener {

    final LoadTask task;

    QYSRewardVideoListener(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdReady() {
        QYSVideo video = task.video;
        video.mStatusCode = 2;
        video.reportEvent("04");
        if (video.mVideoEventListener != null) {
            video.mVideoEventListener.onAdLoaded(video.mOurBlockId);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        QYSVideo video = task.video;
        // Status 4 is set before callbackLoadFailed runs; the SDK code and message are joined,
        // e.g. code 5 and "x" give "code:5 message:x".
        video.mStatusCode = 4;
        video.callbackLoadFailed(video.mVideoEventListener, video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "code:" + code + " message:" + message);
    }

    @Override
    public void onVideoStart() {
        QYSVideo video = task.video;
        video.mStatusCode = 3;
        video.reportEvent("05");
        if (video.mVideoEventListener != null) {
            video.mVideoEventListener.onVideoStarted(video.mOurBlockId, "QYS");
            // onUnlockPlatform(1) here and onUnlockPlatform(2) at close bracket the playback for
            // the listener.
            video.mVideoEventListener.onUnlockPlatform(1);
        }
    }

    @Override
    public void onVideoComplete() {
        // Only the flag is set; the reward is reported and passed on when the ad closes.
        task.video.isReward = true;
    }

    @Override
    public void onAdClick() {
        QYSVideo video = task.video;
        video.reportEvent("06");
        if (video.mVideoEventListener != null) {
            video.mVideoEventListener.onVideoClicked(video.mOurBlockId);
        }
    }

    @Override
    public void onAdClose() {
        QYSVideo video = task.video;
        // Event 08 goes out before 07 only when onVideoComplete came first, so closing before
        // completion reports 07 alone.
        if (video.isReward) {
            video.reportEvent("08");
        }
        video.reportEvent("07");
        if (video.mVideoEventListener != null) {
            video.mVideoEventListener.onVideoFinished(video.mOurBlockId, video.isReward);
            video.mVideoEventListener.onUnlockPlatform(2);
        }
        // Cleared after the listener call, so onVideoFinished still sees the value and the next
        // playback starts unrewarded.
        video.isReward = false;
    }
}
