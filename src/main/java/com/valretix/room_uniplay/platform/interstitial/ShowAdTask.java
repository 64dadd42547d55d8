/*
 * Runs on the UI thread to display a loaded interstitial. With no SDK object, or when b() returns
 * false, it sets status 4 and reports a show error to the listener. Otherwise it sets status 2,
 * hands the activity to the SDK and reports event 14.
 */
package com.valretix.room_uniplay.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;

class ShowAdTask implements Runnable {

    final UniplayInterstitial interstitial;
    final Activity activity;

    ShowAdTask(UniplayInterstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (interstitial.mInterstitialAd == null
                || !interstitial.mInterstitialAd.b()) {
            interstitial.statusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId,
                        ValretixAdsError.SHOW_ERROR, "uniplay is not ready but call show()");
            }
            return;
        }

        interstitial.statusCode = 2;
        interstitial.mInterstitialAd.a(activity);
        interstitial.reportEvent("14");
    }
}
