/*
 * Runnable that shows an already loaded full-screen video ad: it attaches a new
 * VideoInteractionListener, displays the ad in the given activity and then reports event 14.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;

class ToutiaoVideoShowTask implements Runnable{
    final ToutiaoVideoInterstitial interstitial;
    final String blockId;
    final Activity activity;
    ToutiaoVideoShowTask(ToutiaoVideoInterstitial toutiaoVideoInterstitial,String blockId, Activity activity) {
        this.interstitial=toutiaoVideoInterstitial;
        this.blockId=blockId;
        this.activity=activity;
    }

    @Override
    public void run() {
        // mTTFullScreenVideoAd must be non-null when this runs, and the listener is attached
        // before showing, so events from the display reach it.
        interstitial.mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interstitial.new VideoInteractionListener(interstitial.mOurBlockId,blockId));
        //该方法直接展示广告
        interstitial.mTTFullScreenVideoAd.showFullScreenVideoAd(activity);

        //给上层传递显示广告事件
        interstitial.reportEvent("14");
    }
}
