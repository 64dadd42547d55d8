// Stand-in for Quys's native (template) listener (ad service, not rebuilt): the callbacks QYSTemplate listens for.
package com.quys.libs.open;

public interface QYNativeListener {
    void onAdReady();

    void onAdError(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
