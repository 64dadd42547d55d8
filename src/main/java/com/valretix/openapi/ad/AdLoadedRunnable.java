/*
 * Passes a load success, with the media block id, to the interstitial's proxy listener when one is
 * set.
 */
package com.valretix.openapi.ad;

class AdLoadedRunnable implements Runnable{
    final MGInterstitialAdImpl adImpl;

    AdLoadedRunnable(MGInterstitialAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public void run() {
        if (adImpl.mProxyListener != null) {
            adImpl.mProxyListener.onAdLoaded(adImpl.mMediaBlockId);
        }
    }
}
