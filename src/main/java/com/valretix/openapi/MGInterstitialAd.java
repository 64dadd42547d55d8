/*
 * The public interstitial contract. InterstitialCallback reports load success or failure, then
 * display or display failure, then click and close.
 */
package com.valretix.openapi;

public interface MGInterstitialAd {

    void load();

    void show();

    boolean isValid();

    interface InterstitialCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();

        void onClose();
    }
}
