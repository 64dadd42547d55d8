/*
 * Runnable that turns an express ad failure event into an onLoadFailed call, taking the code and
 * message from the event's first extra.
 */
package com.valretix.openapi.ad;

import com.valretix.ads.api.AdError;
import com.valretix.core.strategy.AdEvent;

class ExpressLoadFailedTask
        implements Runnable {

    final MGExpressAdImpl.ExpressListener listener;
    final AdEvent event;

    ExpressLoadFailedTask(MGExpressAdImpl.ExpressListener listener, AdEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            // This line only runs when a callback exists; extras[0] must be an AdError, or the
            // cast throws.
            AdError error = (AdError) event.getExtras()[0];
            listener.owner.mCallback.onLoadFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
