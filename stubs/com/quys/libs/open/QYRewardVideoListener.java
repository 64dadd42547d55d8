// Stand-in for Quys's rewarded video listener (ad service, not rebuilt): the callbacks QYSVideo listens for.
package com.quys.libs.open;

public interface QYRewardVideoListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onVideoStart();

    void onVideoComplete();

    void onAdClick();

    void onAdClose();
}
