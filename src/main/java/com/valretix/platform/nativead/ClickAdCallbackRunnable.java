/*
 * Runs the callback's onClick, skipping a null callback, so a click notice can be queued as a
 * task.
 */
package com.valretix.platform.nativead;

import com.valretix.openapi.MGNativeAd;

class ClickAdCallbackRunnable implements Runnable {
    private final MGNativeAd.NativeAdInteractCallback callback;

    ClickAdCallbackRunnable(MGNativeAd.NativeAdInteractCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onClick();
        }
    }
}
