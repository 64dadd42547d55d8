// Stand-in for Quys's interstitial (ad service, not rebuilt): loadAd answers onAdReady (onAdError while noFill), showAd answers onAdShow; the user clicks and closes it with userClick/userClose.
package com.quys.libs.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class QYInterstitialAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad on screen, for whoever plays the user. */
    public static QYInterstitialAd shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final QYInterstitialListener listener;

    public QYInterstitialAd(Activity activity, String appId, String posId, QYInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (fill) {
                listener.onAdReady();
            } else {
                listener.onAdError(5004, "no ad");
            }
        });
    }

    public void showAd() {
        shown = this;
        MAIN.post(listener::onAdShow);
    }

    public void userClick() {
        MAIN.post(listener::onAdClick);
    }

    public void userClose() {
        shown = null;
        MAIN.post(listener::onAdClose);
    }
}
