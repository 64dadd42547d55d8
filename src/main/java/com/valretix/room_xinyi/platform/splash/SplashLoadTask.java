/*
 * Runnable that XinYiSplash.preload posts to the UI thread. It initialises the shared SDK
 * controller, builds mSplash for the block id with a second argument of 1, and attaches a fresh
 * proxy listener before calling c().
 */
package com.valretix.room_xinyi.platform.splash;

import android.app.Activity;

import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.c;

class SplashLoadTask implements Runnable {
    final XinYiSplash splash;
    final Activity activity;
    final String blockId;

    SplashLoadTask(XinYiSplash splash, Activity activity, String blockId) {
        this.splash = splash;
        this.activity = activity;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        XinYiSDKController.getInstance(activity.getApplicationContext()).init();
        splash.mSplash = new c(blockId,1);
        // The splash.new form is required because SplashProxyListener is an inner class that reads
        // the outer splash's fields.
        splash.mProxyListener = splash.new SplashProxyListener();
        splash.mSplash.a(splash.mProxyListener);
        splash.mSplash.c();
    }
}
