/*
 * Delivers a show event from the interstitial listener to the owning ad's user callback, doing
 * nothing when no callback is set.
 */
package com.valretix.openapi.ad;

class ShowRunnable implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener proxy;

    ShowRunnable(MGInterstitialAdImpl.InterstitialListener proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        if (proxy.adImpl.mCallback != null) {
            proxy.adImpl.mCallback.onShow();
        }
    }
}
