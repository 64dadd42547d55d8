/*
 * Converts the result of a Toutiao native ad request into a NativeAdBean for
 * Toutiao_YSInterstitial. The bean holds the icon URL, first image URL, title, description, the
 * platform name Toutiao_YS and the current block id, and is passed straight to
 * createToutiaoFragment. Errors from Toutiao are reported as INTERNAL_ERROR with the message
 * prefixed by toutiao:.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;

import java.util.List;

class YSNativeAdLoadListener implements TTAdNative.NativeAdListener{
    final Toutiao_YSInterstitial interstitial;
    YSNativeAdLoadListener(Toutiao_YSInterstitial toutiao_ysInterstitial) {
        interstitial=toutiao_ysInterstitial;
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> ads) {

        // Only the first ad is used. An empty list, a null first entry or one without images
        // reports INTERNAL_ERROR without changing mStatusCode.
        if (ads.isEmpty() || ads.get(0) == null || ads.get(0).getImageList().isEmpty()) {
            interstitial.callbackFailed(interstitial.mListener, interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "no useful ttNativeAd");
            return;
        }
        TTNativeAd ttNativeAd = ads.get(0);
        NativeAdBean bean = new NativeAdBean();
        bean.iconUrl = ttNativeAd.getIcon().getImageUrl();
        // Only the first image is used; the check above guarantees the image list is not empty.
        bean.imageUrl = ttNativeAd.getImageList().get(0).getImageUrl();
        bean.title = ttNativeAd.getTitle();
        bean.desc = ttNativeAd.getDescription();
        bean.platformName ="Toutiao_YS";
        bean.ourBlockId = interstitial.mOurBlockId;
        // Building the fragment here sets status 2 and fires onCacheReady inside
        // createToutiaoFragment.
        interstitial.createToutiaoFragment(bean,ttNativeAd);
    }

    @Override
    public void onError(int code, String message) {
        //穿山甲 包名校验
        if (code == 40018) {
            Log.e("tag_valretix", "Toutiao: The package names do not match." + message);
        }
        interstitial.callbackFailed(interstitial.mListener, interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "toutiao:" + message);
    }

}
