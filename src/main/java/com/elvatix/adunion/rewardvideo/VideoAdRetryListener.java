package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.AdTracker;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuVideoAdListener;

/**
 * Wraps RewardVideoAd's app listener. Failed loads are retried until failCount reaches
 * maxFailures.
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
        // Close cancels the pending timeout before it is forwarded.
        owner.cancelTimeout();
        owner.adListener.onVideoAdClosed();
    }

    @Override
    public void onVideoAdComplete() {
        owner.adListener.onVideoAdComplete();
    }

    @Override
    public void onVideoAdFailed(String message) {
        owner.cancelTimeout();
        ++owner.failCount;
        AdTracker.logRetry(RewardVideoAd.TAG, owner.failCount, owner.adType, position, message);
        // Example with maxFailures 3: failures 1 and 2 retry, and the 3rd is forwarded and resets
        // failCount to 0. Any failure counts, including show failures.
        if (owner.failCount >= owner.maxFailures) {
            owner.adListener.onVideoAdFailed(message);
            owner.failCount = 0;
        } else {
            owner.retryLoad();
        }
    }

    @Override
    public void onVideoAdLoaded() {
        // Success resets failCount, so the next failure counts from 1.
        owner.resetTimer();
        owner.adListener.onVideoAdLoaded();
        owner.failCount = 0;
        AdTracker.logLoaded(RewardVideoAd.TAG, position);
    }

    @Override
    public void onVideoAdShow() {
        owner.adListener.onVideoAdShow();
    }
}
