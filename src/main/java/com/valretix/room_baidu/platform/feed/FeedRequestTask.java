/*
 * Runnable that performs the Baidu feed request for one BaiduFeed: it initializes the SDK,
 * installs a fresh proxy listener and sends a sized request.
 */
package com.valretix.room_baidu.platform.feed;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

class FeedRequestTask implements Runnable {
    final BaiduFeed feed;

    FeedRequestTask(BaiduFeed feed) {
        this.feed = feed;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(feed.mContext, feed.mThirdPartyAppKey);
        // A new proxy listener for each request replaces any earlier one on the adapter, so later
        // callbacks and registrations use this one.
        feed.mProxyListener = feed.new FeedProxyListener();
        BaiduNative baidu = new BaiduNative(feed.mContext, feed.mThirdPartyBlockId, feed.mProxyListener);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(feed.mFeedAdParams.getImageAcceptedWidth())
                .setHeight(feed.mFeedAdParams.getImageAcceptedHeight())
                .downloadAppConfirmPolicy(1)
                .build();
        baidu.setCacheVideoOnlyWifi(true);
        // Reported before makeRequest, so it is recorded even if the request then fails.
        feed.reportEvent("03");
        baidu.makeRequest(requestParameters);
    }
}
