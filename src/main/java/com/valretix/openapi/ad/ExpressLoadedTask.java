/*
 * Runnable that passes the list of loaded express ads, read unchecked from the event's first
 * extra, to the owner's onLoaded callback when one is set.
 */
package com.valretix.openapi.ad;

import com.valretix.core.strategy.AdEvent;

import java.util.List;

class ExpressLoadedTask
        implements Runnable {

    final MGExpressAdImpl.ExpressListener listener;
    final AdEvent event;

    ExpressLoadedTask(MGExpressAdImpl.ExpressListener listener, AdEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoaded((List) event.getExtras()[0]);
        }
    }
}
