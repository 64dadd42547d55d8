/*
 * Runnable that passes one countdown value to the splash ad's onTick, skipping the call when the
 * callback is null.
 */
package com.valretix.openapi.ad;

class SplashTickTask implements Runnable {
    final MGSplashImpl.SplashListener owner;
    /**
     * Captured when the task is built and passed to onTick unchanged.
     */
    final long millis;
    
    SplashTickTask(MGSplashImpl.SplashListener owner, long millis) {
        this.owner = owner;
        this.millis = millis;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onTick(millis);
        }
    }
}
