/*
 * Turns the Oneway rewarded-ad callbacks into updates on the owning OnewayVideo: its status code,
 * reward flag, listener events and reports. onReady sets status 2, the value show() checks, and
 * ready or show failures set 4. onClose passes the stored reward flag to onVideoFinished and then
 * resets it.
 */
package com.valretix.room_oneway.platform.video;

import com.valretix.ValretixAdsError;
import com.valretix.common.utils.LogUtil;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

class OnewayRewardedAdListener implements OWRewardedAdListener {

    final OnewayVideo video;

    OnewayRewardedAdListener(OnewayVideo video) {

        this.video = video;
    }

    @Override
    public void onReward(boolean rewarded, String tag, float value) {

        // The reward flag is kept for the finish event that onClose sends.
        LogUtil.d(OnewayVideo.TAG, "onReward : isRewarded = " + rewarded);

        LogUtil.d(OnewayVideo.TAG, "Ad onAdClosed with True");

        video.isRewarded = rewarded;
        video.mVideoEventListener.onUnlockPlatform(2);

        video.reportEvent("19");

    }

    @Override
    public void onReady(OWRewardedAd owRewardedAd) {

        video.mStatusCode = 2;
        video.callbackLoadSuccess(video.mOurBlockId);

        LogUtil.d(OnewayVideo.TAG, "Ad initSuccess");
        LogUtil.d(OnewayVideo.TAG, "Video onReady#success");

        video.reportEvent("04");

    }

    @Override
    public void onReadyFailed(OWRewardedAd owRewardedAd, String message) {
        video.mStatusCode = 4;
        video.callbackLoadFailed(video.mVideoEventListener, video.mOurBlockId,
                ValretixAdsError.THIRD_PARTY_ERROR, "Oneway SDK ready failed: " + message);

        video.reportEvent("05");

        LogUtil.d(OnewayVideo.TAG, "Video onReady#failure:" + message);

    }

    @Override
    public void onShowFailed(OWRewardedAd owRewardedAd, String message) {
        LogUtil.d(OnewayVideo.TAG, "Video showFailed");
        video.mStatusCode = 4;
        // A play failure also unlocks the platform, as the close path does.
        video.mVideoEventListener.onPlayFailed(video.mOurBlockId);
        video.mVideoEventListener.onUnlockPlatform(2);
    }

    @Override
    public void onClose(OWRewardedAd owRewardedAd) {
        video.mVideoEventListener.onVideoFinished(video.mOurBlockId, video.isRewarded);
        // The flag is reset so a later ad that gets no reward callback does not finish as
        // rewarded.
        video.isRewarded = false;
        video.mVideoEventListener.onUnlockPlatform(2);

        // Clearing this makes the next preload() call the controller's init() again. Its
        // already-initialized path ends in OWRewardedAd.init with this listener.
        video.isRewardVideoInitialized = false;
        LogUtil.d(OnewayVideo.TAG, "Video onAdClosed() ");
    }

    @Override
    public void onClick(OWRewardedAd owRewardedAd) {

        LogUtil.d(OnewayVideo.TAG, "Video onAdClosed with False");

    }



}
