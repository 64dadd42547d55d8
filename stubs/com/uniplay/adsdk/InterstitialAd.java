// Stand-in for Uniplay's interstitial (ad service, not rebuilt; the SDK's names are one letter): c() loads and answers a() (a(String) while noFill), a(Activity) shows and answers b(); the user clicks and closes it with userClick/userClose.
package com.uniplay.adsdk;

import android.app.Activity;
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

    public InterstitialAd(Activity activity, String appKey) {
    }

    /** Sets the listener. */
    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Requests an ad. */
    public void c() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            ready = fill;
            if (fill) {
                listener.a();
            } else {
                listener.a("no ad");
            }
        });
    }

    /** Whether an ad is ready. */
    public boolean b() {
        return ready;
    }

    /** Shows the ad. */
    public void a(Activity activity) {
        ready = false;
        shown = this;
        MAIN.post(listener::b);
    }

    public void userClick() {
        MAIN.post(listener::onInterstitialAdClick);
    }

    public void userClose() {
        shown = null;
        MAIN.post(listener::c);
    }
}
