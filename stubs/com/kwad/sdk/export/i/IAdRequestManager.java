// Stand-in for Kuaishou's ad loader (ad service, not rebuilt): loads answer the ads for the scene later, on the main thread (onError while noFill).
package com.kwad.sdk.export.i;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;
import java.util.List;

public class IAdRequestManager {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(AdScene scene, final RewardVideoAdListener listener) {
        final boolean fill = !noFill;
        MAIN.post(() -> {
            if (fill) {
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            } else {
                listener.onError(40003, "no ad");
            }
        });
    }

    /**
     * Width and height are ignored, and an adNum of zero or less still yields one ad; every ad is
     * made locally instead of being requested from Kuaishou's servers.
     */
    public void loadNativeAd(AdScene scene, final NativeAdListener listener) {
        final boolean fill = !noFill;
        final int n = Math.max(1, scene.adNum);
        MAIN.post(() -> {
            if (!fill) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsNativeAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < n; i++) {
                ads.add(new KsNativeAd(scene.posId));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadFeedAd(AdScene scene, final FeedAdListener listener) {
        final boolean fill = !noFill;
        final int n = Math.max(1, scene.adNum);
        MAIN.post(() -> {
            if (!fill) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFeedAd> ads = new java.util.ArrayList<>();
            for (int i = 0; i < n; i++) {
                ads.add(new KsFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
