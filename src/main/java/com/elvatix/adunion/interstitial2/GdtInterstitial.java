/*
 * Wraps UnifiedInterstitialAD. load stores the activity and position and calls loadAd, which
 * discards any previous ad, builds a new one with a GdtAdListener, configures video, requests it
 * and reports the request. The listener sets adReady when an ad arrives; show plays only while
 * that flag is set and then clears it, so each loaded ad is shown at most once. After a close the
 * listener posts a reload, so a new request is made each time an ad closes. Video media callbacks
 * come to this class itself; only the error callback reaches the dispatcher.
 */
package com.elvatix.adunion.interstitial2;

import android.app.Activity;

import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.Logger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GDT interstitial implementation.
 **/
public class GdtInterstitial extends BaseInterstitial implements UnifiedInterstitialMediaListener {
    UnifiedInterstitialAD interstitialAd;
    /**
     * Set by the listener on receive; cleared by show, by a no-ad result and at the start of each
     * loadAd.
     */
    AtomicBoolean adReady = new AtomicBoolean(false);
    private Activity activity;
    AdPosition position;

    /**
     * Works on the current interstitialAd, so it must run after the ad object is built; loadAd
     * calls it between construction and loadAD.
     */
    private void configureVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1).build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMinVideoDuration(5);
        interstitialAd.setMaxVideoDuration(30);
        interstitialAd.setVideoPlayPolicy(1);
    }

    @Override
    public void show() {
        // When the GDT class is missing, show fails through the dispatcher and stops here.
        if (ClassUtils.isMissing("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")) {
            dispatcher.onInterstitialLoadFailed(
                    AdErrorFactory.create("Interstitial",
                            AdErrorFactory.create("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")));
            return;
        }
        // A missing ad or one not yet received is reported as a load failure; clearing adReady
        // after show blocks a second show of the same ad.
        if (interstitialAd != null && adReady.get()) {
            interstitialAd.show();
            adReady.set(false);
        } else {
            dispatcher.onInterstitialLoadFailed(
                    AdErrorFactory.create("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void load(
            Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        // Listener and position are set first so the missing-class failure below can still reach
        // the caller.
        dispatcher.setListener(listener);
        dispatcher.setPosition(position);
        if (ClassUtils.isMissing("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")) {
            dispatcher.onInterstitialLoadFailed(
                    AdErrorFactory.create("Interstitial",
                            AdErrorFactory.create("com.qq.e.ads.interstitial2.UnifiedInterstitialAD")));
            return;
        }
        this.position = position;
        this.activity = activity;
        loadAd();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    protected void loadAd() {
        // The appId from this config is needed to build the ad, and it is looked up by the
        // position's platform name.
        PlatformData data = ConfigManager.getPlatformData(position.platformName);
        // Any previous ad is closed, destroyed and the field nulled, so the null check below
        // always builds a new ad.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        adReady.set(false);
        if (interstitialAd == null) {
            interstitialAd = new UnifiedInterstitialAD(
                    activity, data.appId, position.positionId, new GdtAdListener(this));
        }
        configureVideoOption();
        interstitialAd.loadAD();
        // The request stat is reported on every call, including reloads posted after a close.
        StatReporter.report(position, AdInfoKeys.INTERSTITIAL);
    }

    @Override
    public void onVideoInit() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoLoading() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoReady(long duration) {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoStart() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoPause() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoComplete() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoError(AdError error) {
        dispatcher.onInterstitialLoadFailed(
                AdErrorFactory.create("Interstitial", error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onVideoPageOpen() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onVideoPageClose() {
        Logger.info("GdtInterstitial", "onADReceive");
    }
}
