/*
 * Delivers a click to the listener on the posted thread and, when the dispatcher's enabled flag is
 * set, reports a click stat; with no listener neither happens.
 */
package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

class NotifyClickedTask implements Runnable {
    final InterstitialDispatcher dispatcher;

    NotifyClickedTask(InterstitialDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (this.dispatcher.listener != null) {
            this.dispatcher.listener.onInterstitialClicked();
            if (this.dispatcher.enabled) {
                StatReporter.reportClick(this.dispatcher.position, AdInfoKeys.INTERSTITIAL);
            }
        }
    }
}
