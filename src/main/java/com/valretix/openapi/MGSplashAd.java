/*
 * Events arrive on SplashCallback, including countdown ticks while the splash is shown and
 * failures as a code and message.
 */
package com.valretix.openapi;

/**
 * Splash ad, loaded and shown in one step by loadAndShow().
 */
public interface MGSplashAd {

    void load();

    void loadAndShow();

    interface SplashCallback {
        void onTick(long millisUntilFinished);

        void onReady();

        void onShow();

        void onClick();

        void onClose();

        void onFailed(int code, String message);
    }
}
