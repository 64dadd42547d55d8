/*
 * Runnable that reports a banner load without an activity as onLoadFailed with code -1 and a fixed
 * message, when the owner has a callback.
 */
package com.valretix.openapi.ad;

class BannerLoadNoActivityTask
        implements Runnable {

    final MGBannerAdImpl owner;

    BannerLoadNoActivityTask(MGBannerAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
        }
    }

}
