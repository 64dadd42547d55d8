/*
 * Delivers the closed event to the dispatcher's current listener when it runs; with no listener it
 * does nothing.
 */
package com.elvatix.adunion.interstitial2;

class NotifyClosedTask implements Runnable {
    final InterstitialDispatcher dispatcher;

    NotifyClosedTask(InterstitialDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.onInterstitialClosed();
        }
    }
}
