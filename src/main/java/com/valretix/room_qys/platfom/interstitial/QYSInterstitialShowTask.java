package com.valretix.room_qys.platfom.interstitial;

/**
 * ad is only assigned by the load task, so this must run after that task has run.
 */
class QYSInterstitialShowTask implements Runnable {
    final QYSInterstitial t;

    QYSInterstitialShowTask(QYSInterstitial t) {
        this.t = t;
    }

    @Override
    public void run() {
        t.reportEvent("14");
        t.ad.showAd();
        // Set only after showAd returns, so a throw from showAd leaves the previous code.
        t. statusCode = 3;
    }
}
