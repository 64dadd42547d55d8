package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.valretix.openapi.MGInterstitialAd;

import lib.internal.common.util.UiThread;

/**
 * Maps Valretix callbacks to the dispatcher. A show failure is reported as a load failure.
 */
class ValretixAdCallback implements MGInterstitialAd.InterstitialCallback {
    final ValretixInterstitial owner;

    ValretixAdCallback(ValretixInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.dispatcher.onInterstitialLoaded();
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", code, msg));
    }

    @Override
    public void onShow() {
        // Shows are only reported to stats. The listener gets no show event.
        StatReporter.reportShow(owner.position, AdInfoKeys.INTERSTITIAL);
    }

    @Override
    public void onShowFailed(int code, String msg) {
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", code, msg));
    }

    @Override
    public void onClick() {
        owner.dispatcher.onInterstitialClicked();
    }

    @Override
    public void onClose() {
        owner.dispatcher.onInterstitialClosed();
        // As with the other networks, the next ad loads on a posted task once this one closes.
        UiThread.post(owner::loadAd);
    }


}
