/*
 * Reports code -1 with a fixed "not initialised" message to the native ad's callback, and does
 * nothing if no callback is set when it runs.
 */
package com.valretix.openapi.ad;

import com.valretix.openapi.MGNativeAd;

class NativeNotInitTask implements Runnable {
    final MGNativeImpl nativeAd;

    NativeNotInitTask(MGNativeImpl nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        MGNativeAd.NativeAdLoadCallback callback = nativeAd.mCallback;
        if (callback != null) {
            callback.onLoadFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
