/*
 * Runnable that sets the owning feed adapter's status to 3 and passes the wrapped ad list to its
 * load listener, if one is set.
 */
package com.valretix.room_baidu.platform.feed;

import java.util.List;

class FeedLoadedTask implements Runnable {
    final BaiduFeed.FeedProxyListener listener;
    final List loadedItems;

    FeedLoadedTask(BaiduFeed.FeedProxyListener listener, List loadedItems) {
        this.listener = listener;
        this.loadedItems = loadedItems;
    }

    @Override
    public void run() {
        listener.feed.mStatusCode = 3;
        if (null != listener.feed.mLoadListener) {
            listener.feed.mLoadListener.onAdLoaded(loadedItems);
        }
    }
}
