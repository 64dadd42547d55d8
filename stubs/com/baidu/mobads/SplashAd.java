// Stand-in for Baidu's splash ad (ad service, not rebuilt): building it loads and shows a clickable view in the container (onAdPresent, click onAdClick), or answers onAdFailed while noFill.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setMaxVideoCacheCapacityMb(int mb) {
    }

    /**
     * Nothing here ever calls onAdDismissed, while Baidu's splash ends itself after its countdown.
     */
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String blockId, boolean canClick) {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (!fill) {
                listener.onAdFailed("no ad");
                return;
            }
            TextView view = new TextView(context);
            view.setText("Baidu splash");
            view.setBackgroundColor(Color.RED);
            view.setTextColor(Color.WHITE);
            if (canClick) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdPresent();
        });
    }

    public void destroy() {
    }
}
