/*
 * Runnable that passes the list carried in a load-success event to the native ad's callback,
 * skipping the call when no callback is set.
 */
package com.valretix.openapi.ad;

import com.valretix.core.strategy.AdEvent;

import java.util.List;

class NativeLoadedTask implements Runnable {
    final MGNativeImpl.NativeAdListener owner;
    final AdEvent event;
    
    NativeLoadedTask(MGNativeImpl.NativeAdListener owner, AdEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            // The raw cast leaves the element type unchecked, so whatever list the event carries
            // reaches onLoaded as it is.
            owner.adImpl.mCallback.onLoaded((List) event.getExtras()[0]);
        }
    }
}
