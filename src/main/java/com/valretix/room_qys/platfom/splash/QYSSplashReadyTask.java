/*
 * Runs on the UI thread after preload. It initialises the controller with the activity kept by
 * QYSSplash and sets the status to 2 so that show will build the ad. It then tells the listener
 * passed to preload that the ad is ready.
 */
package com.valretix.room_qys.platfom.splash;

import com.valretix.listener.SplashAdListener;
import com.valretix.room_qys.platfom.thirdparty.QYSController;

class QYSSplashReadyTask implements Runnable {
    final QYSSplash splash;
    final String appKey;
    final SplashAdListener listener;

    QYSSplashReadyTask(QYSSplash splash, String appKey, SplashAdListener listener) {
        this.splash = splash;
        this.appKey = appKey;
        this.listener = listener;
    }

    @Override
    public void run() {
        QYSController.getInstance().init(splash.mActivity.get(), appKey);
        splash.mStatusCode = 2;
        listener.onAdsReady(splash.mOurBlockId);
    }
}
