/*
 * Runnable that forwards a splash show event to the ad's callback, doing nothing when the callback
 * is null.
 */
package com.valretix.openapi.ad;

class SplashShowTask implements Runnable {
    final MGSplashImpl.SplashListener owner;

    SplashShowTask(MGSplashImpl.SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onShow();
        }
    }
}
