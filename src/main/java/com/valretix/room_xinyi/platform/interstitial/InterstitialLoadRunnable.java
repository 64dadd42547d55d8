/*
 * Starts an interstitial load on the UI thread. It initialises the shared SDK controller, builds a
 * new SDK object for the block id and stores it on the XinYiInterstitial. It then attaches a new
 * proxy listener and calls c() to begin loading. Each run replaces any earlier mInsert and
 * listener.
 */
package com.valretix.room_xinyi.platform.interstitial;

import android.app.Activity;

import com.valretix.common.utils.LogUtil;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.c;

class InterstitialLoadRunnable implements Runnable {

    final XinYiInterstitial interstitial;

    final Activity activity;

    final String blockId;

    InterstitialLoadRunnable(XinYiInterstitial interstitial, Activity activity, String blockId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.blockId = blockId;
    }


    @Override
    public void run() {
        //Init SDK
        XinYiSDKController.getInstance(activity.getApplicationContext()).init();
        interstitial.mInsert = new c(blockId, 0);
        interstitial.mProxyListener = interstitial.new InterstitialProxyListener();
        // The listener goes on before c() so that callbacks fired during loading reach the
        // adapter.
        interstitial.mInsert.a(interstitial.mProxyListener);
        LogUtil.d("ValretixAds_XinYiInterstitial", "start to load ");
        interstitial.mInsert.c();
    }
}
