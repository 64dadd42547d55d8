/*
 * Creates the GDT splash ad from the GDTSplash's activity, skip view, block id and listener,
 * stores it back on that GDTSplash as mGDTSplashAD, and starts a fetch that loads without
 * displaying.
 */
package com.valretix.room_gdt.platform.splash;

import com.qq.e.ads.splash.SplashAD;

/**
 * Builds the GDT splash ad with the skip view and fetches it without showing it.
 */
class PreloadTask implements Runnable {
    final GDTSplash splash;

    PreloadTask(GDTSplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.mGDTSplashAD = new SplashAD(splash.mActivity, splash.mSkipView, splash.mThirdBlockId, splash.adListener, 0);
        splash.mGDTSplashAD.fetchAdOnly();
    }
}
