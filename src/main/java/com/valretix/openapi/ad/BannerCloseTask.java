/*
 * Runnable that forwards a banner close to the owner's callback through onCLose, and is skipped
 * when the owner has no callback.
 */
package com.valretix.openapi.ad;

class BannerCloseTask
        implements Runnable {

    final MGBannerAdImpl.BannerListener listener;
    BannerCloseTask( MGBannerAdImpl.BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onCLose();
        }
    }
}
