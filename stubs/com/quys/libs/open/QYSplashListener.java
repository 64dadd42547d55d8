// Stand-in for Quys's splash listener (ad service, not rebuilt): the callbacks QYSSplash listens for.
package com.quys.libs.open;

public interface QYSplashListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String message);
}
