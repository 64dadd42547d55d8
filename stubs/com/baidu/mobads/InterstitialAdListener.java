// Stand-in for Baidu's interstitial listener (ad service, not rebuilt): the callbacks BaiduInterstitial listens for.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
