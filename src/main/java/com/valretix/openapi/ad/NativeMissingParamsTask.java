/*
 * Reports a fixed code of -1 with a fixed message to the native ad's callback when the load
 * arguments were rejected.
 */
package com.valretix.openapi.ad;

import com.valretix.openapi.MGNativeAd;

class NativeMissingParamsTask implements Runnable {

    final MGNativeImpl nativeAd;

    NativeMissingParamsTask(MGNativeImpl nativeAd) {

        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built, so a callback cleared in
        // between gets nothing.
        MGNativeAd.NativeAdLoadCallback callback = nativeAd.mCallback;
        if (callback != null) {
            callback.onLoadFailed(-1, "activity and blockId won'n be null");
        }
    }
}
