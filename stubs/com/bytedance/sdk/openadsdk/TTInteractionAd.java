// Stand-in for Pangle's interaction (interstitial) ad (ad service, not rebuilt): showInteractionAd answers onAdShow; the user clicks and closes it with userClick/userClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {
    /** The ad on screen, for whoever plays the user. */
    public static TTInteractionAd shown;
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The ad is reported shown at once, without any dialog appearing.
     */
    public void showInteractionAd(Activity activity) {
        shown = this;
        TTAdNative.MAIN.post(listener::onAdShow);
    }

    public void userClick() {
        TTAdNative.MAIN.post(listener::onAdClicked);
    }

    public void userClose() {
        shown = null;
        TTAdNative.MAIN.post(listener::onAdDismiss);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }
}
