// Stand-in for Pangle's TTRewardVideoAd (ad service, not rebuilt): showRewardVideoAd plays the video to its reward; the user clicks and closes with userClick/userClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    /** The video on screen, for whoever plays the user. */
    public static TTRewardVideoAd shown;
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Show, completion and a verified reward of 1 all fire at once here, unlike Pangle, which
     * verifies the reward after playback.
     */
    public void showRewardVideoAd(Activity activity) {
        shown = this;
        TTAdNative.MAIN.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward");
        });
    }

    public void userClick() {
        TTAdNative.MAIN.post(listener::onAdVideoBarClick);
    }

    public void userClose() {
        shown = null;
        TTAdNative.MAIN.post(listener::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
