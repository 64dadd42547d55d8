/*
 * Builds the Baidu SplashAd on the main thread for BaiduSplash.show. It reports event 03, caps the
 * SDK video cache at 30 MB, then creates the ad in the container with the splash's current
 * activity and listener. The ad is stored on the splash so that onDestroy can destroy it.
 */
package com.valretix.room_baidu.platform.splash;

import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;

class ShowSplashTask implements Runnable {

    final BaiduSplash splash;

    final ViewGroup container;

    final String blockId;

    ShowSplashTask(BaiduSplash splash, ViewGroup container, String blockId) {
        this.splash = splash;
        this.container = container;
        this.blockId = blockId;
    }

    @Override
    public void run() {

        /** 事件上报 */
        splash.reportEvent("03");
        SplashAd.setMaxVideoCacheCapacityMb(30);
        splash.mSplashAd = new SplashAd(splash.mActivity.get(), container, splash.mBaiduSplashListener, blockId, true);
    }
}
