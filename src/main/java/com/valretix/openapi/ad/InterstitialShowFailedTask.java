/*
 * Runnable that delivers an interstitial show failure to the ad's callback, reached through the
 * listener's adImpl. It holds the code and message until run, and does nothing if the callback is
 * null at that moment.
 */
package com.valretix.openapi.ad;

class InterstitialShowFailedTask implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener owner;
    final String errorMessage;
    final int errorCode;

    InterstitialShowFailedTask(MGInterstitialAdImpl.InterstitialListener owner, int errorCode, String errorMessage) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onShowFailed(errorCode, errorMessage);
        }
    }
}
