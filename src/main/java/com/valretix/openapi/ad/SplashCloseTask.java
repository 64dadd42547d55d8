/*
 * Runnable that forwards a splash close to the ad's callback, doing nothing when the callback is
 * null at run time.
 */
package com.valretix.openapi.ad;

class SplashCloseTask implements Runnable {
    final MGSplashImpl.SplashListener owner;

    SplashCloseTask(MGSplashImpl.SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onClose();
        }
    }
}
