/*
 * Delivers the stored AdError to the callback's onError when run; a null callback is skipped. Both
 * values are fixed when the task is built.
 */
package com.valretix.platform.nativead;

import com.valretix.ads.api.AdError;
import com.valretix.openapi.MGNativeAd;

class ErrorCallbackRunnable implements Runnable {
    private final MGNativeAd.NativeAdInteractCallback callback;
    private final AdError error;

    ErrorCallbackRunnable(MGNativeAd.NativeAdInteractCallback callback, AdError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
