// Stand-in for Mintegral's MTGInterstitialVideoHandler (ad service, not rebuilt): load answers the video loaded (onVideoLoadFail while noFill), show plays it; the user closes it with userClose.
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad on screen, for whoever plays the user. */
    public static MTGInterstitialVideoHandler shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            loaded = fill;
            if (fill) {
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            } else {
                listener.onVideoLoadFail("no ads available");
            }
        });
    }

    /**
     * Show and completion fire together at once, unlike Mintegral, which reports completion after
     * playback.
     */
    public void show() {
        if (!loaded) {
            MAIN.post(() -> listener.onShowFail("ad not ready"));
            return;
        }
        loaded = false;
        shown = this;
        MAIN.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
        });
    }

    public void userClose() {
        shown = null;
        MAIN.post(() -> listener.onAdClose(true));
    }
}
