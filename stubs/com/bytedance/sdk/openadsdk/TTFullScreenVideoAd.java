// Stand-in for Pangle's full-screen video (ad service, not rebuilt): showFullScreenVideoAd plays at once (show, complete); the user clicks and closes it with userClick/userClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    /** The video on screen, for whoever plays the user. */
    public static TTFullScreenVideoAd shown;
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Show and completion both fire at once here, unlike Pangle, which reports completion only
     * when the video finishes playing.
     */
    public void showFullScreenVideoAd(Activity activity) {
        shown = this;
        TTAdNative.MAIN.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
        });
    }

    public void userClick() {
        TTAdNative.MAIN.post(listener::onAdVideoBarClick);
    }

    public void userClose() {
        shown = null;
        TTAdNative.MAIN.post(listener::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }
}
