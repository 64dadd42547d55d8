/*
 * Uses the SDK's shared WindRewardedVideoAd rather than an ad stored on the interstitial. It
 * checks status 2 and the SDK's readiness for mBlockId, then reports event 14 and shows with
 * mRewardRequest; otherwise it sets status 4 and reports SHOW_ERROR.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.valretix.ValretixAdsError;

/** Shows the loaded rewarded video, or reports SHOW_ERROR when none is ready. */
class RewardShowTask implements Runnable {
    final SigmobInterstitialV2 interstitial;
    final Activity activity;
    final String ourBlockId;

    RewardShowTask(SigmobInterstitialV2 interstitial, Activity activity, String ourBlockId) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.ourBlockId = ourBlockId;
    }

    @Override
    public void run() {
        // The shared instance is looked up on each run, so readiness is asked of the SDK at show
        // time.
        WindRewardedVideoAd ad = WindRewardedVideoAd.sharedInstance();
        if (interstitial.mStatusCode == 2 && ad.isReady(interstitial.mBlockId)) {
            interstitial.reportEvent("14");
            ad.show(activity, interstitial.mRewardRequest);
        } else {
            interstitial.mStatusCode = 4;
            if (interstitial.mListener != null) {
                // The error carries the ourBlockId given to this task, not one read from the
                // interstitial.
                interstitial.mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Sigmob_V2 ad is not ready");
            }
        }
    }
}
