/*
 * Runnable that forwards a splash click to the ad's callback through the listener, skipping the
 * call when the callback is null.
 */
package com.valretix.openapi.ad;

class SplashClickTask implements Runnable {
    final MGSplashImpl.SplashListener owner;

    SplashClickTask(MGSplashImpl.SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onClick();
        }
    }
}
