/*
 * Delivers a click from the interstitial listener to the owning ad's user callback, doing nothing
 * when no callback is set.
 */
package com.valretix.openapi.ad;

class ClickRunnable implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener proxy;

    ClickRunnable(MGInterstitialAdImpl.InterstitialListener proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        if (proxy.adImpl.mCallback != null) {
            proxy.adImpl.mCallback.onClick();
        }
    }
}
