/*
 * Reports event 14 and then displays mGDTSplashAD in mAdContainer, so PreloadTask must already
 * have run and set that ad.
 */
package com.valretix.room_gdt.platform.splash;

/**
 * Shows the fetched splash ad in the container the driver gave.
 */
class ShowTask implements Runnable {
    final GDTSplash splash;
    final String showBlockId;

    ShowTask(GDTSplash splash, String showBlockId) {
        this.splash = splash;
        this.showBlockId = showBlockId;
    }

    @Override
    public void run() {
        splash.reportEvent("14");
        splash.mGDTSplashAD.showAd(splash.mAdContainer);
    }
}
