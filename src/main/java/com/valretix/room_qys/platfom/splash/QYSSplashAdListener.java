/*
 * Maps the splash library's callbacks onto the host SplashAdListener of the owning QYSSplash.
 * Show, click and close report "05", "06" and "07". Close also sets status 3 and dismisses with 0.
 * An error sets status 4 and reports a failure with 10001 and the library's message, but not the
 * library's code.
 */
package com.valretix.room_qys.platfom.splash;

import com.quys.libs.open.QYSplashListener;

class QYSSplashAdListener implements QYSplashListener {
    final QYSSplash splash;

    QYSSplashAdListener(QYSSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdShow() {
        splash.reportEvent("05");
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsPresent(splash.mOurBlockId);
        }
    }

    @Override
    public void onAdClick() {
        splash.reportEvent("06");
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsClick(splash.mOurBlockId);
        }
    }

    @Override
    public void onAdClose() {
        splash.reportEvent("07");
        splash.mStatusCode = 3;
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsDismissed(splash.mOurBlockId, 0);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        splash.mStatusCode = 4;
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsFailure(splash.mOurBlockId, 10001, message);
        }
    }
}
