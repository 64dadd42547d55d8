/*
 * Receives the result of downloading the ad's icon and image and reports it to the owning
 * GDT_YSInterstitial, which also waits for the template before signalling readiness.
 */
package com.valretix.room_gdt.platform.interstitial;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.NativeDownloadListener;

class NativeAdDownloadListener implements NativeDownloadListener {

    final GDT_YSInterstitial interstitial;

    NativeAdDownloadListener(GDT_YSInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onDownloadSucceeded(NativeAdBean adBean) {
        LogUtil.d(GDT_YSInterstitial.TAG, "onDownloadSucceeded: " + interstitial.mBlockId);
        // The bean received here is the one show later displays.
        interstitial.invokeCacheReadyIfHtmlOk(adBean);
    }

    @Override
    public void onDownloadFailed(NativeAdBean adBean) {
        LogUtil.d(GDT_YSInterstitial.TAG, "onDownloadFailed: " + interstitial.mBlockId);
        // Any icon or image failure fails the whole preload, whatever state the template is in.
        interstitial.mStatusCode = 4;
        interstitial.callbackFailed(interstitial.mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Download failed icon or image");
    }
}
