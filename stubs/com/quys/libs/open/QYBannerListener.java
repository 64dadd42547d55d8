// Stand-in for Quys's banner listener (ad service, not rebuilt): the callbacks QYSBanner listens for.
package com.quys.libs.open;

public interface QYBannerListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
