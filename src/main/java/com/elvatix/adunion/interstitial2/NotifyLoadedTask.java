/*
 * Delivers the loaded event to whichever listener the dispatcher holds when this runs; if none is
 * set, no call is made.
 */
package com.elvatix.adunion.interstitial2;

class NotifyLoadedTask implements Runnable {
    final InterstitialDispatcher dispatcher;

    NotifyLoadedTask(InterstitialDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.onInterstitialLoaded();
        }
    }
}
