// Stand-in for GDT's UnifiedInterstitialAD (ad service, not rebuilt): loadAD answers onADReceive (onNoAD while noFill), show opens the ad; the user clicks and closes it with userClick/userClose.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad on screen, for whoever plays the user. */
    public static UnifiedInterstitialAD shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Video options, durations, play policy and the media listener are all ignored in this stub.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    /** 1: an image ad (2 would be a video ad). */
    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            loaded = fill;
            if (fill) {
                listener.onADReceive();
            } else {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    /**
     * Showing before a load succeeds does nothing here and raises no event.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown = this;
        MAIN.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    /** Takes the ad off the screen without an event. */
    public void close() {
        if (shown == this) {
            shown = null;
        }
    }

    public void destroy() {
        close();
    }

    public void userClick() {
        MAIN.post(listener::onADClicked);
    }

    public void userClose() {
        close();
        MAIN.post(listener::onADClosed);
    }
}
