/*
 * Runs the callback's onShow, skipping a null callback, so a show notice can be queued as a task.
 */
package com.valretix.platform.nativead;

import com.valretix.openapi.MGNativeAd;

class ShowAdCallbackRunnable implements Runnable {
    private final MGNativeAd.NativeAdInteractCallback callback;

    ShowAdCallbackRunnable(MGNativeAd.NativeAdInteractCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onShow();
        }
    }
}
