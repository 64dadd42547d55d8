/*
 * Shows the ad only when the interstitial is at status 2, holds a full-screen ad and the SDK says
 * mBlockId is ready. On success it reports event 14 and shows with the stored mAdRequest;
 * otherwise it marks the interstitial failed.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;

/** Shows the loaded full-screen video, or reports SHOW_ERROR when none is ready. */
class FullScreenShowTask implements Runnable {
    final SigmobInterstitial interstitial;
    final String ourAppId;
    final Activity activity;

    FullScreenShowTask(SigmobInterstitial interstitial, String ourAppId, Activity activity) {
        this.interstitial = interstitial;
        this.ourAppId = ourAppId;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check comes before isReady, so a missing ad is never called.
        if (interstitial.mStatusCode == 2 && interstitial.mWindFullScreenVideoAd != null
                && interstitial.mWindFullScreenVideoAd.isReady(interstitial.mBlockId)) {
            interstitial.reportEvent("14");
            interstitial.mWindFullScreenVideoAd.show(activity, interstitial.mAdRequest);
        } else {
            // Any failed check sets status 4, so the driver sees this ad as failed rather than
            // still ready.
            interstitial.mStatusCode = 4;
            if (interstitial.mListener != null) {
                interstitial.mListener.onAdFailed(interstitial.mOurBlockId, ValretixAdsError.SHOW_ERROR, "Sigmob ad is not ready");
            }
        }
    }
}
