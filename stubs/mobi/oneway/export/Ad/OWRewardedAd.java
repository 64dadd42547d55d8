// Stand-in for Oneway's rewarded video (ad service, not rebuilt): init answers onReady (onReadyFailed while noFill), show plays at once and rewards; the user closes it with userClose.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OWRewardedAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OWRewardedAd AD = new OWRewardedAd();
    private static OWRewardedAdListener listener;
    private static boolean ready;

    public static void init(Activity activity, OWRewardedAdListener l) {
        listener = l;
        final boolean fill = !noFill;
        MAIN.post(() -> {
            ready = fill;
            if (fill) {
                listener.onReady(AD);
            } else {
                listener.onReadyFailed(AD, "no ad");
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, String tag) {
        ready = false;
        MAIN.post(() -> listener.onReward(true, tag, 1f));
    }

    public static void userClose() {
        MAIN.post(() -> listener.onClose(AD));
    }
}
