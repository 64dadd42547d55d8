/*
 * Runnable that tells the banner owner's callback, reached through the listener's owner field,
 * that the ad loaded; it does nothing without a callback.
 */
package com.valretix.openapi.ad;

class BannerLoadedTask
        implements  Runnable{

    final MGBannerAdImpl.BannerListener  listener;

    BannerLoadedTask( MGBannerAdImpl.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoaded();
        }
    }
}
