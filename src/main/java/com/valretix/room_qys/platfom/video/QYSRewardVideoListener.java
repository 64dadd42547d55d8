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
        QYSVideo v = task.video;
        v.mStatusCode = 2;
        v.reportEvent("04");
        if (v.mVideoEventListener != null) {
            v.mVideoEventListener.onAdLoaded(v.mOurBlockId);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        QYSVideo v = task.video;
        v.mStatusCode = 4;
        v.callbackLoadFailed(v.mVideoEventListener, v.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "code:" + code + " message:" + message);
    }

    @Override
    public void onVideoStart() {
        QYSVideo v = task.video;
        v.mStatusCode = 3;
        v.reportEvent("05");
        if (v.mVideoEventListener != null) {
            v.mVideoEventListener.onVideoStarted(v.mOurBlockId, "QYS");
            v.mVideoEventListener.onUnlockPlatform(1);
        }
    }

    @Override
    public void onVideoComplete() {
        task.video.isReward = true;
    }

    @Override
    public void onAdClick() {
        QYSVideo v = task.video;
        v.reportEvent("06");
        if (v.mVideoEventListener != null) {
            v.mVideoEventListener.onVideoClicked(v.mOurBlockId);
        }
    }

    @Override
    public void onAdClose() {
        QYSVideo v = task.video;
        if (v.isReward) {
            v.reportEvent("08");
        }
        v.reportEvent("07");
        if (v.mVideoEventListener != null) {
            v.mVideoEventListener.onVideoFinished(v.mOurBlockId, v.isReward);
            v.mVideoEventListener.onUnlockPlatform(2);
        }
        v.isReward = false;
    }
}
