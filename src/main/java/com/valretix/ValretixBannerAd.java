/*
 * Groups two banner listener types: one for load outcomes, and one for display, click, error and
 * close events, each carrying the block id.
 */
package com.valretix;

/**
 * Listeners through which the banner strategy reports to the public banner ad.
 */
public class ValretixBannerAd {

    public interface AdLoadListener {
        void onAdLoaded(String blockId);

        void onAdLoadFailed(String blockId, int errorCode, String message);
    }

    public interface AdInteractionListener {
        void onAdClicked(String blockId);

        void onAdDisplay(String blockId);

        void onAdError(String blockId, int errorCode, String message);

        void onAdClose(String blockId);
    }
}
