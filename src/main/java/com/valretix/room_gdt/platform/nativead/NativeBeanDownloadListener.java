/*
 * Finishes a GDTNative load once the ad bean's download completes. Success sets status 2, reports
 * event "04", caches the bean under the block id and signals onCacheReady; failure sets status 4
 * and reports onAdFailed.
 */
package com.valretix.room_gdt.platform.nativead;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.NativeDownloadListener;

class NativeBeanDownloadListener implements NativeDownloadListener {

    /**
     * Gives access to gdtNative, whose status and listener both callbacks use.
     */
    final NativeAdLoadListener outer;

    NativeBeanDownloadListener(NativeAdLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloadSucceeded(NativeAdBean nb) {
        LogUtil.d("ValretixAds_GDTNative", "onDownloadSucceeded: " + outer.gdtNative.mOurBlockId);
        outer.gdtNative.statusCode = 2;
        outer.gdtNative.reportEvent("04");
        // The bean is cached before onCacheReady fires, so a listener reacting to it can already
        // find the bean.
        NativeCacheManager.getInstance().putNativeBean(outer.gdtNative.mOurBlockId, nb);
        if (outer.gdtNative.mInterstitialAdEventListener != null) {
            outer.gdtNative.mInterstitialAdEventListener.onCacheReady(outer.gdtNative.mOurBlockId);
        }
    }

    @Override
    public void onDownloadFailed(NativeAdBean nb) {
        LogUtil.d("ValretixAds_GDTNative", "onDownloadFailed");
        outer.gdtNative.statusCode = 4;
        if (outer.gdtNative.mInterstitialAdEventListener != null) {
            outer.gdtNative.mInterstitialAdEventListener.onAdFailed(outer.gdtNative.mOurBlockId,
                    ValretixAdsError.INTERNAL_ERROR, "NativeAdBean DownloadFailed");
        }
    }

}
