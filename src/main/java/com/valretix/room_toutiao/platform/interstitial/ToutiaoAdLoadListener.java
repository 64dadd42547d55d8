/*
 * Handles the outcome of a Toutiao interaction ad request for a ToutiaoInterstitial. An error sets
 * statusCode to 4 and reports INTERNAL_ERROR with the code and message. A non-null ad sets
 * statusCode to 2, reports event 04 and tells the listener the cache is ready; it then stores the
 * ad and attaches a ToutiaoInteractionAdListener.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;

class ToutiaoAdLoadListener implements TTAdNative.InteractionAdListener {
    final ToutiaoInterstitial interstitial;
    ToutiaoAdLoadListener(ToutiaoInterstitial toutiaoInterstitial) {
        this.interstitial=toutiaoInterstitial;
    }

    @Override
    public void onError(int code, String message) {
        //穿山甲 包名校验
        if (code == 40018) {
            Log.e("tag_valretix", "Toutiao: The package names do not match." + message);
        }
        LogUtil.d("ValretixAds_ToutiaoInterstitial", "onError:" + code + "   " + message);
        interstitial.statusCode = 4;
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + message);
        }
    }

    @Override
    public void onInteractionAdLoad(TTInteractionAd ad) {
        LogUtil.d("ValretixAds_ToutiaoInterstitial", "onInteractionAdLoad");
        // A null ad leaves statusCode unchanged and sends no callback to the listener.
        if (ad != null) {
            interstitial.statusCode = 2;
            //给上层传递广告加载成功事件
            interstitial.reportEvent("04");
            if (interstitial.mListener != null) {
                interstitial.mListener.onCacheReady(interstitial.mOurBlockId);
            }
            interstitial.mTTInteractionAd = ad;
            // The interaction listener keeps this load listener as its parent and reaches the
            // interstitial through its field.
            interstitial.mTTInteractionAd.setAdInteractionListener(new ToutiaoInteractionAdListener(this));
        }
    }
}
