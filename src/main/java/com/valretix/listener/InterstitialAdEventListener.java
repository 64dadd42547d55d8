/*
 * Interstitial load, display, click, close and failure events, each carrying our block id;
 * failures use the SDK's error enum, not raw codes.
 */
package com.valretix.listener;

import com.valretix.ValretixAdsError;

/** Events an interstitial room reports to InsertAdStrategy. */
public interface InterstitialAdEventListener {
    void onCacheReady(String ourBlockId);

    void onAdShow(String ourBlockId, String platformName);

    void onAdClick(String ourBlockId);

    void onAdClose(String ourBlockId);

    void onAdFailed(String ourBlockId, ValretixAdsError error, String message);
}
