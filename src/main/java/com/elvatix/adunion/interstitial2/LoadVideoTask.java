/*
 * Runs after a close: loads the handler again, reports the request and sets finished, so the
 * listener stops dispatching load results from then on.
 */
package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

class LoadVideoTask implements Runnable {
    final MintegralAdListener owner;

    LoadVideoTask(MintegralAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.videoHandler.load();
        StatReporter.report(owner.position, AdInfoKeys.INTERSTITIAL);
        owner.owner.finished.set(true);
    }
}
