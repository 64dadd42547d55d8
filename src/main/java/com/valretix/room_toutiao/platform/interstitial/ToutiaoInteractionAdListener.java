/*
 * Forwards show, click and dismiss events of a loaded Toutiao interaction ad to the
 * ToutiaoInterstitial, reached through the parent load listener. Each event is reported first (05
 * on show, 06 on click, 07 on dismiss) and then passed to the interstitial's listener when one is
 * set.
 */
package com.valretix.room_toutiao.platform.interstitial;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valretix.common.utils.LogUtil;

class ToutiaoInteractionAdListener implements TTInteractionAd.AdInteractionListener {
    final ToutiaoAdLoadListener parent;
    ToutiaoInteractionAdListener(ToutiaoAdLoadListener parent) {
        this.parent=parent;
    }
    @Override
    public void onAdClicked() {
        LogUtil.d("ValretixAds_ToutiaoInterstitial", "onAdClicked");
        parent.interstitial.reportEvent("06");
        if (parent.interstitial.mListener != null) {
            parent.interstitial.mListener.onAdClick(parent.interstitial.mOurBlockId);
        }
    }

    @Override
    public void onAdDismiss() {
        LogUtil.d("ValretixAds_ToutiaoInterstitial", "onAdDismiss");
        parent.interstitial.reportEvent("07");
        if (parent.interstitial.mListener != null) {
            parent.interstitial.mListener.onAdClose(parent.interstitial.mOurBlockId);
        }
    }

    @Override
    public void onAdShow() {
        LogUtil.d("ValretixAds_ToutiaoInterstitial", "onAdShow");
        // Only showing changes state: statusCode becomes 3 before the show report and callback,
        // while clicks and dismissals leave it unchanged.
        parent.interstitial.statusCode = 3;
        //给上层传递广告填充事件
        parent.interstitial.reportEvent("05");
        if (parent.interstitial.mListener != null) {
            // The platform name passed upward is the fixed string Toutiao.
            parent.interstitial.mListener.onAdShow(parent.interstitial.mOurBlockId, "Toutiao");
        }
    }
}
