/*
 * Runnable that reports a banner load made before SDK initialization as onLoadFailed with code -1,
 * if the owner has a callback.
 */
package com.valretix.openapi.ad;

class BannerSdkNotReadyLoadTask
        implements Runnable {

    final MGBannerAdImpl owner;

    BannerSdkNotReadyLoadTask(MGBannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
        }
    }

}
