// Stand-in for Baidu's interstitial (ad service, not rebuilt): loadAd answers onAdReady (onAdFailed while noFill), showAd answers onAdPresent; the user clicks and closes it with userClick/userClose.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad on screen, for whoever plays the user. */
    public static InterstitialAd shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String blockId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            ready = fill;
            if (fill) {
                listener.onAdReady();
            } else {
                listener.onAdFailed("no ad");
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Draws nothing here and only posts onAdPresent, whereas Baidu's SDK puts the ad on screen
     * over the activity.
     */
    public void showAd(Activity activity) {
        ready = false;
        shown = this;
        MAIN.post(listener::onAdPresent);
    }

    public void userClick() {
        MAIN.post(() -> listener.onAdClick(this));
    }

    public void userClose() {
        shown = null;
        MAIN.post(listener::onAdDismissed);
    }
}
