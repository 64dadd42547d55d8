/*
 * Handles the GDT splash SDK callbacks by updating the shared GDTSplash, reporting an event and
 * calling the driver's listener with mOurBlockId. Load sets mStatusCode to 2 and dismissal sets it
 * to 3. A missing ad goes to callbackFailed with code 10001 and the SDK's message. Exposure is
 * only logged.
 */
package com.valretix.room_gdt.platform.splash;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.valretix.common.utils.LogUtil;

/**
 * Maps the GDT splash callbacks to status codes, reports and the driver's listener.
 */
class SplashListener implements SplashADListener {
    private static final String TAG = "ValretixAds_GDTSplash";
    final GDTSplash splash;

    SplashListener(GDTSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        LogUtil.d(TAG, "onADLoaded");
        splash.mStatusCode = 2;
        splash.reportEvent("04");
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsReady(splash.mOurBlockId);
        }
    }

    @Override
    public void onADPresent() {
        splash.reportEvent("05");
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsPresent(splash.mOurBlockId);
        }
    }

    @Override
    public void onADExposure() {
        LogUtil.d(TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        splash.reportEvent("06");
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsClick(splash.mOurBlockId);
        }
    }

    @Override
    public void onADDismissed() {
        // Dismissal can arrive from the SDK and from the skip view click; once status is 3 a later
        // call returns early, so event 07 and onAdsDismissed happen once.
        if (splash.mStatusCode == 3) {
            return;
        }
        splash.reportEvent("07");
        splash.mStatusCode = 3;
        if (splash.mSplashAdListener != null) {
            splash.mSplashAdListener.onAdsDismissed(splash.mOurBlockId, 0);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // error.getErrorMsg() is read without a null check, so the SDK must pass a non-null error.
        splash.callbackFailed(splash.mOurBlockId, 10001, error.getErrorMsg());
    }
}
