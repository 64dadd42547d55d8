package com.valretix.room_qys.platfom.interstitial;

import com.quys.libs.open.QYInterstitialListener;

/**
 * Bridges SDK interstitial callbacks back to the load task that made it. Each load run creates a
 * fresh one.
 */
class QYSInterstitialListener implements QYInterstitialListener {
    final QYSInterstitialLoadTask loadTask;

    QYSInterstitialListener(QYSInterstitialLoadTask loadTask) {
        this.loadTask = loadTask;
    }
}
