/*
 * Receives the playback events of one loaded TTRewardVideoAd and forwards them to the owning
 * TouTiaoVideoAd's proxy. It reaches that owner through the RewardLoadListener that created it.
 * That load listener supplies both the owner and the position used by a reload after close.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.UiThread;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardLoadListener loadListener;

    RewardInteractionListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClose() {
        // After close, LoadNextAdTask runs on the UI thread and reloads with the position of the
        // load that produced this ad.
        loadListener.owner.adListenerProxy.onVideoAdClosed();
        // 加载下一条
        UiThread.post(new LoadNextAdTask(this));
    }

    @Override
    public void onAdShow() {
        loadListener.owner.adListenerProxy.onVideoAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        loadListener.owner.adListenerProxy.onVideoAdClicked();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    /**
     * A skip counts as a close for the proxy, but this path does not post a load for the next ad.
     */
    @Override
    public void onSkippedVideo() {
        loadListener.owner.adListenerProxy.onVideoAdClosed();
    }

    @Override
    public void onVideoComplete() {
        loadListener.owner.adListenerProxy.onVideoAdComplete();
    }

    @Override
    public void onVideoError() {
    }
}
