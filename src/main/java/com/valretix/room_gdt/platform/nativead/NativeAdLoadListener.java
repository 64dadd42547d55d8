/*
 * Handles load results for a GDTNative request made through the SDK's NativeAD API. On success the
 * first ad returned is stored on gdtNative and its title, description and image URLs are copied
 * into a NativeAdBean. That bean goes to NativeDownloadManager, with a NativeBeanDownloadListener
 * that completes the load. Every failure path sets gdtNative.statusCode to 4 and, if a listener is
 * set, calls onAdFailed for the block id.
 */
package com.valretix.room_gdt.platform.nativead;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.LogUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通原生广告监听器
 */
class NativeAdLoadListener implements NativeAD.NativeAdListener {

    /**
     * State shared with the download listener: this class writes statusCode and nativeADDataRef on
     * it and reads its block id, context and listener.
     */
    final GDTNative gdtNative;

    NativeAdLoadListener(GDTNative gdtNative) {
        this.gdtNative = gdtNative;
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.d("ValretixAds_GDTNative", "onNoAD: " + adError.getErrorCode() + "  " + adError.getErrorMsg());
        // For no fill the SDK code and message are joined into the failure text, reported as
        // INTERNAL_ERROR.
        gdtNative.statusCode = 4;
        if (gdtNative.mInterstitialAdEventListener != null) {
            gdtNative.mInterstitialAdEventListener.onAdFailed(gdtNative.mOurBlockId,
                    ValretixAdsError.INTERNAL_ERROR,
                    "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
        }
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        LogUtil.d("ValretixAds_GDTNative", "onADLoaded: " + list.size());
        // Only the first ad is used; any further ads in the list are ignored.
        if (list.size() > 0) {// 拉到广告
            gdtNative.nativeADDataRef = list.get(0);
            NativeAdBean nb = new NativeAdBean();
            nb.platformName = "GDT";
            nb.ourBlockId = gdtNative.mOurBlockId;
            nb.iconUrl = gdtNative.nativeADDataRef.getIconUrl();
            nb.imageUrl = gdtNative.nativeADDataRef.getImgUrl();
            nb.title = gdtNative.nativeADDataRef.getTitle();
            nb.desc = gdtNative.nativeADDataRef.getDesc();
            // The click URL and ad id stay empty; the bean carries only display fields and
            // identifiers.
            nb.clickUrl = "";
            nb.adId = "";
            // statusCode is not changed here; the download listener sets it once the download
            // finishes.
            NativeDownloadManager.getInstance().download(gdtNative.mContext, gdtNative.mOurBlockId, nb,
                    new NativeBeanDownloadListener(this));
        } else {
            // An empty list is reported with THIRD_INFO_BEAN_ERROR rather than INTERNAL_ERROR.
            gdtNative.statusCode = 4;
            if (gdtNative.mInterstitialAdEventListener != null) {
                gdtNative.mInterstitialAdEventListener.onAdFailed(gdtNative.mOurBlockId,
                        ValretixAdsError.THIRD_INFO_BEAN_ERROR,
                        "ad list null");
            }
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        LogUtil.d("ValretixAds_GDTNative", "onADError: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
        // An error for an individual ad takes the same failure path as no fill.
        gdtNative.statusCode = 4;
        if (gdtNative.mInterstitialAdEventListener != null) {
            gdtNative.mInterstitialAdEventListener.onAdFailed(gdtNative.mOurBlockId,
                    ValretixAdsError.INTERNAL_ERROR,
                    "code:" + adError.getErrorCode() + "   message:" + adError.getErrorMsg());
        }
    }

}
