/*
 * Splash lifecycle callbacks keyed by block id, running from countdown ticks and readiness through
 * presentation, click, dismissal with its FinishState, and failure.
 */
package com.valretix;

/**
 * What the splash driver reports to the public splash ad.
 */
public interface ValretixSplashAdListener {
    void onTick(long millisUntilFinished);

    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState);

    void onAdsFailure(String blockId, ValretixAdsError error, String message);
}
