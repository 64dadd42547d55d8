/*
 * Wraps an MGAds rewarded video for the union video strategy. load stores the app listener and
 * position in adListenerProxy, checks for the network classes, and then obtainAd creates the
 * MGVideoAd on first use and requests an ad. Every network callback becomes the matching
 * OnAuVideoAdListener call through the proxy. show plays only once the object reports itself
 * valid, so load must come first; after each close the next ad is requested at once and a video
 * stat is sent.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.ClassUtils;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGVideoAd;

/**
 * One video ad object per instance, created on the first load. Later loads reuse it and its
 * callbacks.
 */
public class ValretixVideoAd extends BaseVideoAd {
    /**
     * Null until the first load that passes the class check, and never reset by this class
     * afterwards, so one object serves every later load and show.
     */
    private MGVideoAd videoAd;

    private void obtainAd(Activity activity, final AdPosition position) {
        if (videoAd == null) {
            // The callbacks capture the position of the first load only, so the reload stat after
            // close keeps reporting that position.
            videoAd = MGAds.creator().videoObtain(activity, position.positionId, new MGVideoAd.VideoCallback() {
                @Override
                public void onClick() {
                    adListenerProxy.onVideoAdClicked();
                }

                @Override
                public void onClose() {
                    // After close is forwarded, the next ad is requested at once on the callback
                    // thread, not posted.
                    adListenerProxy.onVideoAdClosed();
                    if (videoAd != null) {
                        videoAd.load();
                        StatReporter.report(position, AdInfoKeys.VIDEO);
                    }
                }

                @Override
                public void onLoaded() {
                    adListenerProxy.onVideoAdLoaded();
                }

                @Override
                public void onLoadedFailed(int code, String msg) {
                    adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", code, msg));
                }

                @Override
                public void onPlay() {
                    adListenerProxy.onVideoAdShow();
                }

                @Override
                public void onPlayFailed(int code, String msg) {
                    // Play failures use onVideoAdFailed, the same callback as load failures, so
                    // the app tells them apart only by the code and message.
                    adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", code, msg));
                }

                // Completion is forwarded for every reward callback, whatever isFilled is.
                @Override
                public void onReward(boolean isFilled) {
                    adListenerProxy.onVideoAdComplete();
                }
            });
        }

        // load runs on every call, including the first one right after creation.
        videoAd.load();
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        // When isMissing reports "com.valretix.ValretixVideoAd", the failure goes to the proxy and
        // MGAds is never called.
        if (ClassUtils.isMissing("com.valretix.ValretixVideoAd")) {
            adListenerProxy.onVideoAdFailed(
                    AdErrorFactory.createError("Video", AdErrorFactory.createError("com.valretix.ValretixVideoAd")));
            return;
        }
        // Shows only when the object exists and reports itself valid. Otherwise the failure goes
        // through the proxy.
        if (null != videoAd && videoAd.isValid()) {
            videoAd.show();
        } else {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD not ready now!"));
        }

    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuVideoAdListener listener) {
        // The listener and position are set before the class check so that the failure in that
        // branch reaches the caller's listener.
        adListenerProxy.setListener(listener);
        adListenerProxy.setPosition(position);
        if (ClassUtils.isMissing("com.valretix.ValretixVideoAd")) {
            adListenerProxy.onVideoAdFailed(
                    AdErrorFactory.createError("Video", AdErrorFactory.createError("com.valretix.ValretixVideoAd")));
            return;
        }
        // A later call with another position still only calls load on the existing object; the new
        // position reaches the proxy but not MGAds.
        obtainAd(activity, position);
    }
}
