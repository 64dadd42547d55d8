// Stand-in for Quys's splash (ad service, not rebuilt): building it loads and shows a clickable view in the container (onAdShow, click onAdClick), or answers onAdError while noFill.
package com.quys.libs.open;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class QYSplashAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public QYSplashAd(Activity activity, ViewGroup container, String appId, String posId, QYSplashListener listener) {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (!fill) {
                listener.onAdError(5004, "no ad");
                return;
            }
            TextView view = new TextView(activity);
            view.setText("Quys splash");
            view.setBackgroundColor(Color.GREEN);
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow();
        });
    }
}
