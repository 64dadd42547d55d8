/*
 * Receives the material download result for a Baidu native ad and writes it into the owning ad. On
 * failure it sets status 4 and reports onAdFailed with an internal error. On success it sets
 * status 2, reports an event, caches the bean under the ad's own block id and signals
 * onCacheReady.
 */
package com.valretix.room_baidu.platform.nativead;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.NativeDownloadListener;

class BaiduNativeDownloadListener implements NativeDownloadListener {
    final BaiduNativeAd.BaiduNativeAdLoadListener owner;

    BaiduNativeDownloadListener(BaiduNativeAd.BaiduNativeAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadFailed(NativeAdBean nativeAdBean) {
        LogUtil.d("ValretixAds_BaiduNative", "onDownloadFailed");
        owner.nativeAd.mStatusCode = 4;
        if (owner.nativeAd.mInterstitialAdEventListener != null) {

            owner.nativeAd.mInterstitialAdEventListener.onAdFailed(owner.nativeAd.mOurBlockId,
                    ValretixAdsError.INTERNAL_ERROR,
                    "NativeAdBean DownloadFailed");
        }
    }

    @Override
    public void onDownloadSucceeded(NativeAdBean nativeAdBean) {

        LogUtil.d("ValretixAds_BaiduNative", "onDownloadSucceeded: " + owner.nativeAd.mOurBlockId);

        owner.nativeAd.mStatusCode = 2;

        /** 事件上报，广告素材下载完成 */
        owner.nativeAd.reportEvent("04");

        // The bean is cached before onCacheReady fires, so a listener reacting to it can already
        // fetch the bean by block id.
        NativeCacheManager.getInstance().putNativeBean(owner.nativeAd.mOurBlockId, nativeAdBean);
        if (owner.nativeAd.mInterstitialAdEventListener != null) {
            owner.nativeAd.mInterstitialAdEventListener.onCacheReady(owner.nativeAd.mOurBlockId);
        }
    }
}
