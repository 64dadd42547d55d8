/*
 * Runnable that tells the banner owner's callback the ad was shown, and is skipped when no
 * callback is set.
 */
package com.valretix.openapi.ad;

class BannerShowTask implements Runnable{

    final MGBannerAdImpl.BannerListener listener;
    BannerShowTask( MGBannerAdImpl.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onShow();
        }
    }
}
