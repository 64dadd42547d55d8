/*
 * Banner callbacks; load failures and later display errors are separate, each with a code and a
 * message.
 */
package com.valretix.adx.api.banner;

/**
 * Events of the in-house ADX banner.
 */
public interface BannerAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(int code, String msg);

    void onAdLoadFailed(int code, String msg);

    void onAdLoaded();

    void onAdShow();
}
