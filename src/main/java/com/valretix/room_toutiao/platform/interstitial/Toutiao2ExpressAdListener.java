/*
 * Receives the result of a Toutiao 2.0 express ad request and writes it back into the owning
 * Toutiao2Interstitial. Failures set its statusCode to 4 and are forwarded to its listener. A
 * successful load keeps the first ad, binds the interstitial's ad listener to it, records
 * startTime and starts rendering.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;

import java.util.List;

class Toutiao2ExpressAdListener implements TTAdNative.NativeExpressAdListener {

    final Toutiao2Interstitial interstitial;

    Toutiao2ExpressAdListener(Toutiao2Interstitial toutiao2Interstitial) {
        this.interstitial = toutiao2Interstitial;
    }

    @Override
    public void onError(int code, String message) {
        //穿山甲 包名校验
        if (code == 40018) {
            Log.e("tag_valretix", "Toutiao2.0: The package names do not match." + message);
        }
        LogUtil.d("ValretixAds_Toutiao2Interstitial", "onError:" + code + "   " + message);
        interstitial.statusCode = 4;
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is reported as THIRD_PARTY_ERROR, while errors coming through
        // onError are reported as INTERNAL_ERROR.
        if (ads == null || ads.size() == 0) {
            interstitial.statusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad load method is invoked, but ad data list is empty.");
            }
            return;
        }
        LogUtil.d("ValretixAds_Toutiao2Interstitial", "onInteractionAdLoad");
        interstitial.mTTInteractionAd = ads.get(0);
        // Binding comes before render(), so the ad already has its listener when rendering starts,
        // and startTime is stamped just before rendering begins.
        interstitial.bindAdListener(interstitial.mTTInteractionAd);
        interstitial.startTime = System.currentTimeMillis();
        //调用render开始渲染广告
        interstitial.mTTInteractionAd.render();
    }
}
