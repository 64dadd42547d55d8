package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.AdTracker;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuVideoAdListener;

/**
 * Wraps RewardVideoAd's app listener. Failed loads move on to the next position until failCount
 * reaches the number of positions.
 */
class VideoAdRetryListener implements OnAuVideoAdListener {
    final RewardVideoAd owner;
    final AdPosition position;

    VideoAdRetryListener(RewardVideoAd rewardVideoAd, AdPosition position) {
        this.owner = rewardVideoAd;
        this.position = position;
    }

    @Override
    public void onVideoAdClicked() {
        owner.adListener.onVideoAdClicked();
    }

    @Override
    public void onVideoAdClosed() {
        // Close un-pauses the rotator (the video is no longer ready) before it is forwarded.
        owner.resume();
        owner.adListener.onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete() {
        owner.adListener.onVideoAdComplete();
    }

    @Override
    public void onVideoAdFailed(String message) {
        owner.resume();
        ++owner.failCount;
        AdTracker.logRetry(RewardVideoAd.TAG, owner.failCount, owner.index, position, message);
        // Example with 3 positions: failures 1 and 2 retry, and the 3rd is forwarded and resets
        // failCount to 0. Any failure counts, including show failures.
        if (owner.failCount >= owner.size) {
            owner.adListener.onVideoAdFailed(message);
            owner.failCount = 0;
        } else {
            owner.next();
        }
    }

    @Override
    public void onVideoAdLoaded() {
        // Success pauses the rotator, which is what isReady reports, and resets failCount, so the
        // next failure counts from 1.
        owner.pause();
        owner.adListener.onVideoAdLoaded();
        owner.failCount = 0;
        AdTracker.logLoaded(RewardVideoAd.TAG, position);
    }

    @Override
    public void onVideoAdShow() {
        owner.adListener.onVideoAdShow();
    }
}
