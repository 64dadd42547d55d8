/*
 * Adapts the TTAdNative reward video API. load checks for the SDK classes, creates a TTAdNative
 * from the activity and calls loadAd, which sends one request with a new RewardLoadListener. That
 * listener stores the returned ad in rewardVideoAd and attaches an interaction listener, which
 * handles playback and the next load after close. show plays whatever ad is stored.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.NullCheck;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;

public class TouTiaoVideoAd extends BaseVideoAd {

    private TTAdNative adNative = null;

    /**
     * Set by RewardLoadListener when a load succeeds, hence package-visible. This class never
     * clears it, so show can be called again on the same ad object.
     */
    TTRewardVideoAd rewardVideoAd;

    /**
     * Package-visible so LoadNextAdTask can request the next ad. Requires adNative from an
     * earlier load, otherwise it throws NullPointerException.
     */
    final void loadAd(final AdPosition position) {
        // The position id becomes the code id; the sizes, deep-link flag and user id are the same
        // for every request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(position.positionId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")
                .build();
        // Each request gets its own RewardLoadListener, which ties its result to the position
        // passed here.
        adNative.loadRewardVideoAd(adSlot, new RewardLoadListener(this, position));
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD not ready now!"));
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void load(Activity activity, AdPosition position, OnAuVideoAdListener listener) {
        adListenerProxy.setListener(listener);
        adListenerProxy.setPosition(position);
        // Both SDK classes are checked before TTAdSdk is touched. If either is missing, the app
        // listener is called directly instead of through the proxy, and only when it is non-null,
        // so no proxy stat is sent.
        if (ClassUtils.isMissing("com.bytedance.sdk.openadsdk.TTAdManager")) {
            if (NullCheck.isNotNull(listener)) {
                listener.onVideoAdFailed(AdErrorFactory.createError("Video",
                        AdErrorFactory.createError("com.bytedance.sdk.openadsdk.TTAdManager")));
            }
            return;
        }
        if (ClassUtils.isMissing("com.bytedance.sdk.openadsdk.TTAdNative")) {
            if (NullCheck.isNotNull(listener)) {
                listener.onVideoAdFailed(AdErrorFactory.createError("Video",
                        AdErrorFactory.createError("com.bytedance.sdk.openadsdk.TTAdNative")));
            }
            return;
        }
        TTAdManager adManager = TTAdSdk.getAdManager();
        // A new TTAdNative is made on every load from that call's activity; reloads after close
        // reuse the latest one.
        adNative = adManager.createAdNative(activity);
        loadAd(position);
    }
}
