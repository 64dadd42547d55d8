/*
 * When run, reports a load failure with code -1 and a fixed initialization message to the ad's
 * user callback, if one is set.
 */
package com.valretix.openapi.ad;

class NotInitLoadFailedRunnable implements Runnable {
    final MGInterstitialAdImpl adImpl;

    NotInitLoadFailedRunnable(MGInterstitialAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public void run() {
        if (adImpl.mCallback != null) {
            adImpl.mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
