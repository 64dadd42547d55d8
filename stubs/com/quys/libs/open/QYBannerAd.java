// Stand-in for Quys's banner (ad service, not rebuilt): loadAd answers onAdReady (onAdError while noFill), showAd puts a clickable view in the group and answers onAdShow; the user closes it with userClose.
package com.quys.libs.open;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class QYBannerAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The banner on screen, for whoever plays the user. */
    public static QYBannerAd shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final QYBannerListener listener;
    private final int width;
    private final int height;
    private TextView view;

    public QYBannerAd(Activity activity, String appId, String posId, QYBannerListener listener, boolean hideClose,
                      int width, int height) {
        this.activity = activity;
        this.listener = listener;
        this.width = width;
        this.height = height;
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

    public void showAd(ViewGroup group) {
        shown = this;
        view = new TextView(activity);
        view.setText("Quys banner");
        view.setBackgroundColor(Color.GREEN);
        view.setOnClickListener(v -> listener.onAdClick());
        group.addView(view, width, height);
        MAIN.post(listener::onAdShow);
    }

    public void userClose() {
        shown = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        MAIN.post(listener::onAdClose);
    }
}
