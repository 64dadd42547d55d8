/*
 * Bridges one platform's callbacks back to its InterstitialPositionAd, forwarding them to that
 * ad's dispatcher and driving rotation on failure.
 */
package com.elvatix.adunion.interstitial;

import lib.internal.common.util.AdTracker;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

class PositionAdListener implements OnAuInterstitialAdListener {

    final InterstitialPositionAd ad;
    final AdPosition position;

    PositionAdListener(InterstitialPositionAd ad, AdPosition position) {
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void onInterstitialLoaded() {
        ad.pause();
        ad.listener.onInterstitialLoaded();
        // A success clears the count, so a later load gets a full round of tries.
        ad.failCount = 0;
        AdTracker.logLoaded(InterstitialPositionAd.TAG, position);
    }

    /**
     * With three positions starting at index 0, the first two failures raise failCount to 1 and 2
     * while next moves to index 1 and 2. The third failure reaches size, reports once, resets the
     * count and leaves index at 2, where the next load starts.
     */
    @Override
    public void onInterstitialLoadFailed(String message) {
        ad.resume();
        ad.failCount++;
        AdTracker.logRetry(InterstitialPositionAd.TAG, ad.failCount, ad.index, position, message);
        // 所有广告位都失败后才通知外部，否则尝试下一个
        if (ad.failCount >= ad.size) {
            ad.listener.onInterstitialLoadFailed(message);
            ad.failCount = 0;
        } else {
            ad.next();
        }
    }

    @Override
    public void onInterstitialClicked() {
        ad.listener.onInterstitialClicked();
    }

    @Override
    public void onInterstitialClosed() {
        ad.resume();
        ad.listener.onInterstitialClosed();
    }
}
