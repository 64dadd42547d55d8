/*
 * One listener for the rewarded video lifecycle; dismissal reports whether the reward was earned,
 * and only the load callbacks come without a block id.
 */
package com.valretix;

/**
 * Listener type between VideoAdStrategy and the public rewarded video ad.
 */
public class ValretixVideoAd {

    public interface AdListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String message);

        void onAdDisplayed(String blockId);

        void onAdDismissed(String blockId, boolean rewarded);

        void onAdClicked(String blockId);

        void onAdError(String blockId, int errorCode, String message);
    }
}
