/*
 * Sends the container's close button to the banner's closeBannerAd(), reached through the loader
 * that set it up. A close by the user then removes and destroys the AdView and sets status 16.
 */
package com.valretix.room_baidu.platform.banner;

import com.valretix.common.utils.LogUtil;
import com.valretix.platform.banner.ICloseListener;

/**
 * Close listener of the ad container
 */
class ContainerCloseListener implements ICloseListener {
    final BaiduBannerLoader bannerLoader;

    ContainerCloseListener(BaiduBannerLoader bannerLoader) {
        this.bannerLoader = bannerLoader;
    }

    @Override
    public void onClosed() {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad closed container close.");
        bannerLoader.banner.closeBannerAd();
    }
}
