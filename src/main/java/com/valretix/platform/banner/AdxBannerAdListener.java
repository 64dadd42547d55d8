/*
 * Turns banner SDK events into lifecycle codes on the owning AdxBannerAd and logs each one. A
 * click is reported, a close detaches the banner view and sets 16, an error sets 14, a load
 * failure sets 12 with its code and message, a show sets 13 and a load sets 11.
 */
package com.valretix.platform.banner;

import android.view.ViewGroup;

import com.valretix.adx.api.banner.BannerAdListener;
import com.valretix.common.utils.LogUtil;

class AdxBannerAdListener implements BannerAdListener {
    final AdxBannerAd ad;

    AdxBannerAdListener(AdxBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        LogUtil.d("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdClicked ");
        ad.reportClick();
    }

    @Override
    public void onAdClosed() {
        LogUtil.d("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdClosed ");
        // Checks the parent first because a view that is not attached, or was already removed, has
        // no ViewGroup parent to remove it from.
        if(ad.mBannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup)ad.mBannerView.getParent()).removeView(ad.mBannerView);
        }
        ad.refreshLifeCycle(16);
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtil.w("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdError : errorCode=" + code + ",msg=" + msg);
        ad.refreshLifeCycle(14);
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        LogUtil.w("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdLoadFailed : errorCode=" + code + ",msg=" + msg);
        ad.refreshLifeCycle(12, String.format("[errCode=%s, errMsg=%s]", code, msg));
    }

    @Override
    public void onAdLoaded() {
        LogUtil.d("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdLoaded : " + ad.isInLoadingProcess);
        // The flag lets only the first loaded event of a load set status 11; later loaded events
        // are just logged.
        if (ad.isInLoadingProcess) {
            ad.isInLoadingProcess = false;
            ad.refreshLifeCycle(11);
        }
    }

    @Override
    public void onAdShow() {
        LogUtil.d("ValretixAds_ValretixBannerAd", "[AdxBannerAd] #onAdShow ");
        ad.refreshLifeCycle(13);
    }
}
