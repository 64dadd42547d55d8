/*
 * Runnable that reports a feed load made before SDK initialization as onLoadFailed with code -1,
 * when a callback exists.
 */
package com.valretix.openapi.ad;

class FeedSdkNotReadyLoadTask
        implements Runnable {

    final MGFeedAdImpl owner;
    FeedSdkNotReadyLoadTask(MGFeedAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
        }
    }

}
