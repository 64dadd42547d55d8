// Stand-in for GDT's RewardVideoAD (ad service, not rebuilt): loadAD answers onADLoad/onVideoCached (onError while noFill), showAD plays the video to its reward; the user clicks and closes with userClick/userClose.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The video on screen, for whoever plays the user. */
    public static RewardVideoAD shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean hasShown;

    public RewardVideoAD(Activity activity, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (!fill) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            hasShown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return hasShown;
    }

    public void showAD() {
        hasShown = true;
        shown = this;
        // Show, exposure, reward and completion all arrive in one post here, with no playing time
        // between them, unlike a real video.
        MAIN.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
        });
    }

    public void userClick() {
        MAIN.post(listener::onADClick);
    }

    public void userClose() {
        shown = null;
        MAIN.post(listener::onADClose);
    }
}
