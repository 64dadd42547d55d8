/*
 * Maps Baidu AdView events onto BaiduBanner's lifecycle. Ready sets 11 once per load, show sets 13
 * only while a show is in progress, and failure sets 12 and clears that flag. A click is reported
 * and a close tears the banner down.
 */
package com.valretix.room_baidu.platform.banner;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.valretix.common.utils.LogUtil;

import org.json.JSONObject;

class BaiduBannerAdListener implements AdViewListener {
    final BaiduBanner banner;

    BaiduBannerAdListener(BaiduBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdReady(AdView adView) {
        LogUtil.d("ValretixAds_BaiduBanner", "Load ad success.");

        try {
            // Empties the container when the ad is ready, which also removes the AdView the loader
            // added; a failure here is only logged.
            banner.mAdContainer.removeAllViews();
        } catch (Throwable throwable) {
            LogUtil.e("ValretixAds_BaiduBanner", "Failed to remove BannerView form activity root view.");
        }

        // Each load sets inPreloadProcess to true, so repeated ready events within one load report
        // 11 only once.
        if (banner.inPreloadProcess) {
            banner.inPreloadProcess = false;
            banner.refreshLifeCycle(11);
        }
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad on show.");
        // Reads mBannerView directly, so it must still be set when the SDK reports a show.
        LogUtil.e("ValretixAds_BaiduBanner", "BaiduBannerView width: " + banner.mBannerView.getWidth() + ", height: " + banner.mBannerView.getHeight());
        if (banner.inShowingProcess) {
            LogUtil.d("ValretixAds_BaiduBanner", "Display ad success.");
            banner.refreshLifeCycle(13);
        }
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad clicked.");
        banner.reportClick();
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtil.d("ValretixAds_BaiduBanner", "Load ad failure: " + reason);
        banner.inShowingProcess = false;
        banner.refreshLifeCycle(12);
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        LogUtil.d("ValretixAds_BaiduBanner", "The ad closed.");
        banner.closeBannerAd();
    }

    @Override
    public void onAdSwitch() {
        LogUtil.d("ValretixAds_BaiduBanner", "The ads success switch.");
    }
}
