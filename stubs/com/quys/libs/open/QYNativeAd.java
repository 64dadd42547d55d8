// Stand-in for Quys's native (template) ad (ad service, not rebuilt): loadAd answers onAdReady
// (onAdError while noFill); showAd puts the ad's view in the container and answers onAdShow; a
// click on the view answers onAdClick; userClose plays the user's close.
package com.quys.libs.open;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class QYNativeAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The ad last shown, for whoever plays the user. */
    public static QYNativeAd shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final QYNativeListener listener;

    public QYNativeAd(Activity activity, String appId, String posId, QYNativeListener listener) {
        this.activity = activity;
        this.posId = posId;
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

    public void showAd(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("Quys native ad " + posId);
        view.setBackgroundColor(Color.rgb(0, 150, 80));
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> listener.onAdClick());
        container.removeAllViews();
        container.addView(view);
        shown = this;
        MAIN.post(listener::onAdShow);
    }

    public void userClose() {
        MAIN.post(listener::onAdClose);
    }
}
