/*
 * Turns UnifiedInterstitialAD callbacks into dispatcher events and keeps the owner's adReady flag
 * in step, so show plays an ad only after it has been received. A close sends the closed event and
 * then posts a LoadAdTask, so the owner builds and loads a fresh ad.
 */
package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.error.AdErrorFactory;
import lib.internal.common.util.Logger;
import lib.internal.common.util.UiThread;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

class GdtAdListener implements UnifiedInterstitialADListener {
    final GdtInterstitial owner;

    GdtAdListener(GdtInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onADReceive() {
        Logger.info("GdtInterstitial", "onADReceive");
        owner.dispatcher.onInterstitialLoaded();
        owner.adReady.set(true);
        // Only pattern type 2 registers the owner for media callbacks, so its video errors reach
        // the dispatcher through the owner's onVideoError.
        if (owner.interstitialAd.getAdPatternType() == 2) {
            owner.interstitialAd.setMediaListener(owner);
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError error) {
        // A null error skips the failure event but still clears readiness.
        if (error != null) {
            owner.dispatcher.onInterstitialLoadFailed(
                    AdErrorFactory.create("Interstitial", error.getErrorCode(), error.getErrorMsg()));
        }
        owner.adReady.set(false);
    }

    @Override
    public void onADOpened() {
        Logger.info("GdtInterstitial", "onADReceive");
    }


    @Override
    public void onADExposure() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClicked() {
        owner.dispatcher.onInterstitialClicked();
    }

    @Override
    public void onADLeftApplication() {
        Logger.info("GdtInterstitial", "onADReceive");
    }

    @Override
    public void onADClosed() {
        owner.dispatcher.onInterstitialClosed();
        UiThread.post(new LoadAdTask(this));
    }
}
