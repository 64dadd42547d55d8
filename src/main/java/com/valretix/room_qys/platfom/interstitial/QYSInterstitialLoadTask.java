/*
 * Runs on the UI thread. It initialises the library controller with the app key, builds the
 * interstitial from the two parts of blockId, and stores it in the owning QYSInterstitial so that
 * show can use it. It then starts loading with a listener tied to this task.
 */
package com.valretix.room_qys.platfom.interstitial;

import android.app.Activity;

import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.quys.libs.open.QYInterstitialAd;

class QYSInterstitialLoadTask implements Runnable {
    final QYSInterstitial interstitial;
    final Activity activity;
    final String appKey;
    final String blockId;

    QYSInterstitialLoadTask(QYSInterstitial interstitial, Activity activity, String appKey, String blockId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.appKey = appKey;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        QYSController.getInstance().init(activity, appKey);
        // blockId must hold at least two comma-separated parts; "a,b" gives "a" and "b". With no
        // comma, idArray[1] throws ArrayIndexOutOfBoundsException.
        String[] idArray = blockId.split(",");
        interstitial.ad = new QYInterstitialAd(activity, idArray[0], idArray[1], new QYSInterstitialListener(this));
        interstitial.ad.loadAd();
    }
}
