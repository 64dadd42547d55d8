package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.stat.StatReporter;

/**
 * Posted after a GDT ad closes. It builds and loads a fresh ad, then reports the request.
 */
class LoadAdTask implements Runnable {
    final GdtAdListener owner;

    LoadAdTask(GdtAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.loadAd();
        StatReporter.report(owner.owner.position, "3");
    }
}
