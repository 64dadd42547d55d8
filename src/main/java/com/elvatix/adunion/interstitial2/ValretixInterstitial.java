/*
 * Wraps MGInterstitialAd. load sets the dispatcher's listener and position, checks the class,
 * stores the position and activity and calls loadAd, which creates the ad with a
 * ValretixAdCallback on first use and then calls load. Because the ad object is kept, a later load
 * with a different activity or position still uses the ones given when the object was created.
 */
package com.elvatix.adunion.interstitial2;

import android.app.Activity;

import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import lib.internal.common.util.ClassUtils;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGInterstitialAd;

/**
 * The Valretix ad object is created once and reused. Later loads call load on the same object.
 */
public class ValretixInterstitial extends BaseInterstitial {
    AdPosition position;
    private Activity activity;
    private MGInterstitialAd interstitialAd;

    void loadAd() {
        if (interstitialAd == null) {
            interstitialAd = MGAds.creator().interstitialObtain(
                    activity, position.positionId, new ValretixAdCallback(this));
        }
        interstitialAd.load();
    }

    @Override
    public void show() {
        if (ClassUtils.isMissing("com.valretix.openapi.MGInterstitialAd")) {
            dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial",
                    AdErrorFactory.create("com.valretix.openapi.MGInterstitialAd")));
            return;
        }
        // show plays only when the ad reports itself valid; otherwise nothing is dispatched, so
        // the caller gets no failure event.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show();
        }
    }

    @Override
    public void load(
            Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        // Dispatcher state comes first so the missing-class failure below has a listener to reach.
        dispatcher.setListener(listener);
        dispatcher.setPosition(position);
        if (ClassUtils.isMissing("com.valretix.openapi.MGInterstitialAd")) {
            dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial",
                    AdErrorFactory.create("com.valretix.openapi.MGInterstitialAd")));
            return;
        }
        this.position = position;
        this.activity = activity;
        loadAd();

    }

    @Override
    public void destroy() {

    }
}
