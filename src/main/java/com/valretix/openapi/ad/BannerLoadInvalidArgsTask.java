/*
 * Runnable that reports a banner load rejected for bad arguments as onLoadFailed with code -1 and
 * a fixed message, if a callback exists.
 */
package com.valretix.openapi.ad;

class BannerLoadInvalidArgsTask
        implements Runnable {
    final MGBannerAdImpl owner;

    BannerLoadInvalidArgsTask(MGBannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
        }
    }
}
