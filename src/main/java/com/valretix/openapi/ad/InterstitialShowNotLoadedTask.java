/*
 * Runnable that answers show() before load() with onShowFailed code 1020 and a prompt to call
 * load() first, if a callback exists.
 */
package com.valretix.openapi.ad;

class InterstitialShowNotLoadedTask
        implements Runnable {

    final MGInterstitialAdImpl owner;
    InterstitialShowNotLoadedTask(MGInterstitialAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onShowFailed(1020, "please call load() first");
        }
    }
}
