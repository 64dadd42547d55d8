// Stand-in for Quys's interstitial listener (ad service, not rebuilt): the callbacks QYSInterstitial listens for.
package com.quys.libs.open;

public interface QYInterstitialListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
