// Stand-in for GDT's splash ad (ad service, not rebuilt): fetchAdOnly answers onADLoaded (onNoAD while noFill), showAd puts a clickable view in the container and answers onADPresent/onADExposure.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** Set by whoever plays the network: fetches answer "no ad". */
    public static boolean noFill;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashADListener listener;

    /**
     * skipContainer, posId and fetchDelay are ignored here, whereas the real SplashAD uses
     * fetchDelay as its fetch timeout.
     */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (fill) {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            } else {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("GDT splash");
        view.setBackgroundColor(Color.BLUE);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MAIN.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
    }
}
