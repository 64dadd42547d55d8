/*
 * Listener handed to InterstitialNativeManager for a GDT_YS self-rendered interstitial; it reads
 * and writes the interstitial's package-visible fields directly. Show and click are reported,
 * passed to the GDT native data together with the activity's decor view, and then forwarded to the
 * host listener; failures go through the interstitial's callbackFailed.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * The GDT_YS page's show, click and close: reported, told to GDT and passed on. A close ends the
 * ad, so the next preload loads a new one.
 */
class InterstitialShowListener implements InterstitialAdEventListener {
    final GDT_YSInterstitial interstitial;
    final Activity activity;

    InterstitialShowListener(GDT_YSInterstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void onCacheReady(String ourBlockId) {
    }

    @Override
    public void onAdShow(String ourBlockId, String platformName) {
        interstitial.reportEvent("05");
        // nativeADDataRef must be set before the page shows; GDT receives the activity's whole
        // decor view as the exposed view.
        interstitial.nativeADDataRef.onExposured(activity.getWindow().getDecorView());
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdShow(ourBlockId, GDT_YSInterstitial.NAME);
        }
    }

    @Override
    public void onAdClick(String ourBlockId) {
        interstitial.reportEvent("06");
        interstitial.nativeADDataRef.onClicked(activity.getWindow().getDecorView());
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdClick(ourBlockId);
        }
    }

    @Override
    public void onAdClose(String ourBlockId) {
        interstitial.reportEvent("07");
        // The status and flags are updated before the host's onAdClose, so a preload started from
        // that callback already sees them cleared.
        interstitial.mStatusCode = 3;
        interstitial.ad = false;
        interstitial.html = false;
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdClose(ourBlockId);
        }
    }

    @Override
    public void onAdFailed(String ourBlockId, ValretixAdsError error, String message) {
        interstitial.callbackFailed(ourBlockId, error, message);
    }
}
