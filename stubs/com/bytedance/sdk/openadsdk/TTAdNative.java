// Stand-in for Pangle's TTAdNative (ad service, not rebuilt): loads answer one ad for the slot (onError while noFill).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Posts the answer to a load, taken now: the loaded ad, or the failure while noFill. */
    private static void answer(Runnable loaded, Runnable failed) {
        MAIN.post(noFill ? failed : loaded);
    }

    /**
     * The slot is read here only for feed and native code ids, and no request leaves the device,
     * whereas Pangle's SDK loads the slot's ad from its servers.
     */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))),
                () -> listener.onError(20001, "no ad"));
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoad(new TTBannerAd(context)),
                () -> listener.onError(20001, "no ad"));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(slot, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(() -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot.getCodeId()))),
                () -> listener.onError(20001, "no ad"));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answer(() -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot.getCodeId()))),
                () -> listener.onError(20001, "no ad"));
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadInteractionExpressAd(slot, listener);
    }

    /**
     * The ad is loaded and cached in one posted step here, and loadFullScreenVideoAd does the
     * same. In Pangle's SDK, onRewardVideoCached comes later, once the video is downloaded.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        }, () -> listener.onError(20001, "no ad"));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        answer(() -> listener.onInteractionAdLoad(new TTInteractionAd()),
                () -> listener.onError(20001, "no ad"));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }, () -> listener.onError(20001, "no ad"));
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
