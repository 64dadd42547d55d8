/*
 * Bound to one feed NativeResponse, reports an exposure event through the owning BaiduFeed each
 * time the SDK signals exposure, and does nothing on clicks.
 */
package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.NativeResponse;

/**
 * Reports a registered feed ad's exposure; its clicks are reported by the feed's proxy listener.
 */
class FeedAdInteractionListener implements NativeResponse.AdInteractionListener {
    final BaiduFeed feed;
    final NativeResponse response;

    FeedAdInteractionListener(BaiduFeed feed, NativeResponse response) {
        this.feed = feed;
        this.response = response;
    }

    @Override
    public void onADExposed() {
        feed.reportEvent("05");
    }

    @Override
    public void onAdClick() {
    }
}
