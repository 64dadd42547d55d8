/*
 * Runnable that reports a rejected feed ad load as onLoadFailed with code -1 and a fixed message
 * naming the required arguments, if a callback exists.
 */
package com.valretix.openapi.ad;

class FeedInvalidArgsLoadTask
        implements Runnable {

    final MGFeedAdImpl owner;
    FeedInvalidArgsLoadTask(MGFeedAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "activity, params adn blockId won'n be null");
        }
    }

}
