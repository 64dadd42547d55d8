/*
 * Shows the loaded ad on the UI thread after reporting "14", then sets the status to 3; ad must
 * already be set by the load task.
 */
package com.valretix.room_qys.platfom.interstitial;

class QYSInterstitialShowTask implements Runnable {
    final QYSInterstitial interstitial;

    QYSInterstitialShowTask(QYSInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        interstitial.reportEvent("14");
        interstitial.ad.showAd();
        interstitial.statusCode = 3;
    }
}
