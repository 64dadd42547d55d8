/*
 * Bridges controller init results to the video. On failure it sets status 4 and reports a load
 * failure with the Throwable's text. On success it marks the rewarded ad as initialized and
 * registers the video's listener through OWRewardedAd.init with the captured activity.
 */
package com.valretix.room_oneway.platform.video;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.platform.core.InitCallback;

import mobi.oneway.export.Ad.OWRewardedAd;

class OnewayVideoInitCallback implements InitCallback {

    final OnewayVideo video;
    final Activity activity;

    OnewayVideoInitCallback(OnewayVideo video, Activity activity) {
        this.video = video;
        this.activity = activity;
    }

    @Override
    public void fail(Throwable tr) {
        video.mStatusCode = 4;
        video.callbackLoadFailed(video.mVideoEventListener, video.mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Init OneWay SDK failed: " + tr);
    }

    @Override
    public void success() {
        video.isRewardVideoInitialized = true;

        OWRewardedAd.init(activity, video.mRewardedAdListener);
    }
}
