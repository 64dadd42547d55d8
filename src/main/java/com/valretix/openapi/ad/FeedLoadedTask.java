/*
 * Runnable that hands the feed list captured at construction to the feed owner's onLoaded
 * callback, provided a callback is registered.
 */
package com.valretix.openapi.ad;

import java.util.List;

class FeedLoadedTask
        implements Runnable {

    final MGFeedAdImpl.FeedListener listener;
    final List feeds;
    FeedLoadedTask(MGFeedAdImpl.FeedListener listener, List feeds) {
        this.listener = listener;
        this.feeds = feeds;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoaded(feeds);
        }
    }
}
