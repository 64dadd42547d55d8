/*
 * Delivers a close from the interstitial listener to the owning ad's user callback, doing nothing
 * when no callback is set.
 */
package com.valretix.openapi.ad;

class CloseRunnable implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener proxy;

    CloseRunnable(MGInterstitialAdImpl.InterstitialListener proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        if (proxy.adImpl.mCallback != null) {
            proxy.adImpl.mCallback.onClose();
        }
    }
}
