/*
 * Runnable that forwards a banner click to the owning banner ad's callback, and does nothing when
 * no callback is set.
 */
package com.valretix.openapi.ad;

class BannerClickTask
        implements  Runnable {

    final MGBannerAdImpl.BannerListener listener;
    BannerClickTask( MGBannerAdImpl.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onClick();
        }
    }

}
