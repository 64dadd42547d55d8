/*
 * Receives callbacks from the template interstitial page opened by Toutiao_YSInterstitial.show().
 * Only close and failure do anything. Close resets isFirstShow so the next display reports its
 * show again, reports 07 and forwards onAdClose. Failure sets mStatusCode to 4 and forwards the
 * error. Show and clicks are reported by YSInteractionListener instead.
 */
package com.valretix.room_toutiao.platform.interstitial;

import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * 插屏页面的回调
 */
class YSActivityListener implements InterstitialAdEventListener {
    final Toutiao_YSInterstitial interstitial;
    YSActivityListener(Toutiao_YSInterstitial toutiao_ysInterstitial) {
        this.interstitial=toutiao_ysInterstitial;
    }

    @Override
    public void onCacheReady(String ourBlockId) {

    }

    @Override
    public void onAdShow(String ourBlockId, String platform) {

    }

    @Override
    public void onAdClose(String ourBlockId) {
        LogUtil.i(Toutiao_YSInterstitial.TAG, "onAdClose");
        interstitial.isFirstShow = true;
        interstitial.reportEvent("07");
        if (interstitial.mListener != null) {
            // Forwards the block id received from the page callback, not interstitial.mOurBlockId.
            interstitial.mListener.onAdClose(ourBlockId);
        }
    }

    @Override
    public void onAdClick(String ourBlockId) {

    }

    @Override
    public void onAdFailed(String ourBlockId, ValretixAdsError valretixAdsError, String message) {
        LogUtil.w(Toutiao_YSInterstitial.TAG, "onAdFailed " + valretixAdsError + " " + message);
        interstitial.mStatusCode = 4;
        interstitial.callbackFailed(interstitial.mListener, ourBlockId, valretixAdsError, message);
    }

}
