/*
 * Reports code -1 with a fixed "not initialised" message to the splash ad's callback, and skips
 * the call when the callback is null.
 */
package com.valretix.openapi.ad;

class SplashNotInitTask implements Runnable {
    final MGSplashImpl splashAd;

    SplashNotInitTask(MGSplashImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (splashAd.mCallback != null) {
            splashAd.mCallback.onFailed(-1, "did nor init ValreTix sdk");
        }
    }
}
