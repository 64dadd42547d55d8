/*
 * Two interstitial listener types: load results carry the block id, while display, click, dismiss
 * and error events do not.
 */
package com.valretix;

/**
 * Listener types between InsertAdStrategy and the public interstitial ad.
 */
public class ValretixInterstitialAd {

    public interface AdLoadListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int errorCode, String message);
    }

    public interface AdInteractionListener {
        void onAdDisplayed();

        void onAdClicked();

        void onAdDismissed();

        void onAdError(int errorCode, String message);
    }
}
