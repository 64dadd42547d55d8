package com.elvatix.adunion.interstitial2;

/**
 * Posted after a GDT ad closes. It builds and loads a fresh ad; loadAd reports the request.
 */
class LoadAdTask implements Runnable {
    final GdtAdListener owner;

    LoadAdTask(GdtAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.loadAd();
    }
}
