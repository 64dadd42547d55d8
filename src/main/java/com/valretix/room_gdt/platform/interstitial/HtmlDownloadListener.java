/*
 * Receives the outcome of the template zip download started by obtainHtmlTemplate and forwards it
 * to the owning GDT_YSInterstitial. Completion marks the template half as ready, and failure fails
 * the whole preload.
 */
package com.valretix.room_gdt.platform.interstitial;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.DownloadListener;
import com.valretix.common.utils.LogUtil;

class HtmlDownloadListener implements DownloadListener {

    final GDT_YSInterstitial interstitial;

    HtmlDownloadListener(GDT_YSInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onDownloadStarted() {
        LogUtil.i(GDT_YSInterstitial.TAG, "onDownloadStarted");
    }

    /**
     * Progress updates are ignored; only the start, failure and completion events matter here.
     */
    @Override
    public void onDownloadProcess(double i, long totalSize) {
    }

    @Override
    public void onDownloadFailed(String url) {
        LogUtil.w(GDT_YSInterstitial.TAG, "Failed to download HTML template. ad -> " + interstitial.ad);
        interstitial.mStatusCode = 4;
        // Fails the preload even if the ad images have already arrived.
        interstitial.callbackFailed(interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "onDownloadFailed");
    }

    @Override
    public void onDownloadCompleted() {
        LogUtil.i(GDT_YSInterstitial.TAG, "onDownloadCompleted");
        interstitial.invokeCacheReadyIfAdOk();
    }
}
