/*
 * Runnable that forwards the splash ready signal to the ad's callback, skipping the call when the
 * callback is null.
 */
package com.valretix.openapi.ad;

class SplashReadyTask implements Runnable {
    final MGSplashImpl.SplashListener owner;

    SplashReadyTask(MGSplashImpl.SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onReady();
        }
    }
}
