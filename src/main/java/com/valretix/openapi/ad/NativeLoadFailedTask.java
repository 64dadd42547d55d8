/*
 * Runnable that delivers a native ad load failure. It reads an AdError from the event's first
 * extra and passes its code and message to the ad's callback. It does nothing when the callback is
 * null.
 */
package com.valretix.openapi.ad;

import com.valretix.ads.api.AdError;
import com.valretix.core.strategy.AdEvent;

class NativeLoadFailedTask implements Runnable {
    final MGNativeImpl.NativeAdListener owner;
    final AdEvent event;
    
    NativeLoadFailedTask(MGNativeImpl.NativeAdListener owner, AdEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            // The first extra must be an AdError. Any other type throws ClassCastException, and an
            // empty extras array throws an index error. The cast is reached only when a callback
            // exists.
            AdError error = (AdError) event.getExtras()[0];
            owner.adImpl.mCallback.onLoadFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
