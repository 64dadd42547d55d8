/*
 * Forwards the interstitial library's callbacks into the owning QYSInterstitial, which it reaches
 * through the load task that created it. Each callback updates the shared status or reports an
 * event code, then calls the host listener with mOurBlockId if a listener is set. Ready sets
 * status 2 and reports "04"; show, click and close report "05", "06" and "07".
 */
package com.valretix.room_qys.platfom.interstitial;

import com.quys.libs.open.QYInterstitialListener;
import com.valretix.ValretixAdsError;

class QYSInterstitialListener implements QYInterstitialListener {
    final QYSInterstitialLoadTask loadTask;

    QYSInterstitialListener(QYSInterstitialLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onAdReady() {
        QYSInterstitial interstitial = loadTask.interstitial;
        interstitial.statusCode = 2;
        interstitial.reportEvent("04");
        if (interstitial.mListener != null) {
            interstitial.mListener.onCacheReady(interstitial.mOurBlockId);
        }
    }

    @Override
    public void onAdError(int code, String message) {
        QYSInterstitial interstitial = loadTask.interstitial;
        // Unlike the other callbacks, an error sends no report event.
        interstitial.statusCode = 4;
        if (interstitial.mListener != null) {
            // The library's code and message are joined into one string, so code 5 with "no fill"
            // becomes "code:5 message:no fill".
            interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "code:" + code + " message:" + message);
        }
    }

    @Override
    public void onAdShow() {
        QYSInterstitial interstitial = loadTask.interstitial;
        interstitial.reportEvent("05");
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdShow(interstitial.mOurBlockId, "QYS");
        }
    }

    @Override
    public void onAdClick() {
        QYSInterstitial interstitial = loadTask.interstitial;
        interstitial.reportEvent("06");
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdClick(interstitial.mOurBlockId);
        }
    }

    @Override
    public void onAdClose() {
        QYSInterstitial interstitial = loadTask.interstitial;
        interstitial.reportEvent("07");
        if (interstitial.mListener != null) {
            interstitial.mListener.onAdClose(interstitial.mOurBlockId);
        }
    }
}
