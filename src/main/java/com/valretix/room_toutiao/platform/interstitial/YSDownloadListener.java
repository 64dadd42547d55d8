/*
 * Completes the Toutiao_YS load after the icon download. Success passes the bean and the Toutiao
 * ad to createToutiaoFragment, which makes the interstitial ready. Failure sets mStatusCode to 4
 * and reports INTERNAL_ERROR for the interstitial's current block id. The image URL is kept only
 * for the log lines.
 */
package com.valretix.room_toutiao.platform.interstitial;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.NativeDownloadListener;

/**
 * 广告图片下载回调，下载失败时进行失败回调
 */
class YSDownloadListener implements NativeDownloadListener{
    final String imageUrl;
    final TTNativeAd ad;
    final Toutiao_YSInterstitial interstitial;
    YSDownloadListener(Toutiao_YSInterstitial toutiao_ysInterstitial, String imageUrl, TTNativeAd ad) {
        this.interstitial=toutiao_ysInterstitial;
        this.imageUrl=imageUrl;
        this.ad=ad;
    }

    @Override
    public void onDownloadSucceeded(NativeAdBean nativeAdBean) {
        LogUtil.i(Toutiao_YSInterstitial.TAG, "onDownloadSucceeded: " + imageUrl);
        interstitial.createToutiaoFragment(nativeAdBean, ad);
    }

    @Override
    public void onDownloadFailed(NativeAdBean nativeAdBean) {
        LogUtil.w(Toutiao_YSInterstitial.TAG, "onDownloadFailed: " + imageUrl);
        interstitial.mStatusCode = 4;
        interstitial.callbackFailed(interstitial.mListener, interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Download failed icon or image");
    }
}
