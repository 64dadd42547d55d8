package com.valretix.room_qys.platfom.interstitial;

import com.quys.libs.open.QYInterstitialListener;
import com.valretix.ValretixAdsError;

/**
 * Bridges SDK interstitial callbacks back to the load task that made it. Each load run creates a
 * fresh one.
 */
class QYSInterstitialListener implements QYInterstitialListener {
    final QYSInterstitialLoadTask loadTask;

    QYSInterstitialListener(QYSInterstitialLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onAdReady() {
        QYSInterstitial t = loadTask.interstitial;
        t.statusCode = 2;
        t.reportEvent("04");
        if (t.mListener != null) {
            t.mListener.onCacheReady(t.mOurBlockId);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        QYSInterstitial t = loadTask.interstitial;
        t.statusCode = 4;
        if (t.mListener != null) {
            t.mListener.onAdFailed(t.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "code:" + code + " message:" + message);
        }
    }

    @Override
    public void onAdShow() {
        QYSInterstitial t = loadTask.interstitial;
        t.reportEvent("05");
        if (t.mListener != null) {
            t.mListener.onAdShow(t.mOurBlockId, "QYS");
        }
    }

    @Override
    public void onAdClick() {
        QYSInterstitial t = loadTask.interstitial;
        t.reportEvent("06");
        if (t.mListener != null) {
            t.mListener.onAdClick(t.mOurBlockId);
        }
    }

    @Override
    public void onAdClose() {
        QYSInterstitial t = loadTask.interstitial;
        t.reportEvent("07");
        if (t.mListener != null) {
            t.mListener.onAdClose(t.mOurBlockId);
        }
    }
}
