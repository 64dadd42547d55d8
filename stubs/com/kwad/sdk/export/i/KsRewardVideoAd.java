// Stand-in for one Kuaishou rewarded video (ad service, not rebuilt): showing it plays at once (start, end, reward); the user clicks and closes it with userClick/userClose.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

public class KsRewardVideoAd {
    /** The video on screen, for whoever plays the user. */
    public static KsRewardVideoAd shown;
    private RewardAdInteractionListener listener;
    private boolean used;

    public boolean isAdEnable() {
        return !used;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored, and start, end and reward all fire at once instead of over the
     * video's playback.
     */
    public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
        used = true;
        shown = this;
        IAdRequestManager.MAIN.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        });
    }

    public void userClick() {
        IAdRequestManager.MAIN.post(listener::onAdClicked);
    }

    public void userClose() {
        shown = null;
        IAdRequestManager.MAIN.post(listener::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
