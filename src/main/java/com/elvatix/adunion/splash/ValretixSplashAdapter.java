/*
 * Runs one MGAds splash per show call. It obtains a splash for the position's id inside the
 * container, starts loadAndShow, and maps the network callbacks onto the union listener. Shows and
 * clicks send a stat before the app hears of them, while tick and ready are ignored.
 */
package com.elvatix.adunion.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGSplashAd;

/**
 * The MGAds splash for a union position: the position's network id is the MGAds block id.
 */
class ValretixSplashAdapter implements SplashPlatformAdapter {

    @Override
    public void show(Activity activity, ViewGroup container, final AdPosition position, final OnAuSplashAdListener listener) {
        // Nothing from this call is kept, so every show obtains and loads a new splash.
        MGAds.creator().splashObtain(activity, position.positionId, container, null, new MGSplashAd.SplashCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onShow() {
                // The stat is sent before the listener runs, so it goes out even if the app's
                // callback throws.
                StatReporter.reportShow(position, AdInfoKeys.SPLASH);
                listener.onSplashExposure();
            }

            @Override
            public void onClick() {
                StatReporter.reportClick(position, AdInfoKeys.SPLASH);
                listener.onSplashClicked();
            }

            @Override
            public void onClose() {
                listener.onSplashDismissed();
            }

            @Override
            public void onFailed(int code, String message) {
                // The network code is dropped and only the message reaches the app; neither
                // dismissal nor failure sends a stat.
                listener.onSplashLoadFailed(message);
            }
        }).loadAndShow();
    }
}
