// Stand-in for XinYi's full-screen ad (ad service, not rebuilt; kind 0 interstitial or video, 1 splash): c() loads and answers onLoaded (a(Exception) while noFill), d() shows: opened and rendered, and a video plays at once (start, playing, completed); the user clicks and closes it with userClick/userClose.
package com.xy.sdk;

import android.os.Handler;
import android.os.Looper;

public class c {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad on screen, for whoever plays the user. */
    public static c shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private q listener;
    private F videoListener;

    public c(String posId, int kind) {
    }

    /** Sets the ad listener. */
    public void a(q listener) {
        this.listener = listener;
    }

    /** Sets the video listener. */
    public void a(F videoListener) {
        this.videoListener = videoListener;
    }

    /** Loads. */
    public void c() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (fill) {
                listener.onLoaded();
                if (videoListener != null) {
                    videoListener.a(new t.a_2());
                }
            } else {
                listener.a(new Exception("no ad"));
            }
        });
    }

    /** Shows. */
    public void d() {
        shown = this;
        MAIN.post(() -> {
            listener.e();
            listener.c();
            if (videoListener != null) {
                videoListener.onVideoStart();
                videoListener.f();
                videoListener.h();
            }
        });
    }

    public void userClick() {
        MAIN.post(listener::onClicked);
    }

    public void userClose() {
        shown = null;
        MAIN.post(listener::onClosed);
    }
}
