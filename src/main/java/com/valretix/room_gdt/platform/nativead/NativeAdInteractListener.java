/*
 * Receives the SDK's callbacks for one bound native ad and forwards each one to two places. The
 * owning GDTUnifiedNativeData's event listener, when set, gets an event code: -1 for errors, 4 for
 * exposure, 5 for clicks. The caller's interaction callback is reached through
 * GDTUnifiedNativeData's static helpers. Status changes are only logged.
 */
package com.valretix.room_gdt.platform.nativead;

import com.valretix.common.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;

      class NativeAdInteractListener implements NativeADEventListener {

    /**
     * Its eventListener field is read afresh on every callback, and it is passed as the source of
     * each event.
     */
    final GDTUnifiedNativeData adData;

    final MGNativeAd.NativeAdInteractCallback callback;

    NativeAdInteractListener(GDTUnifiedNativeData adData, MGNativeAd.NativeAdInteractCallback callback) {
        this.adData = adData;
        this.callback = callback;
    }

    @Override
    public void onADError(com.qq.e.comm.util.AdError adError) {
        LogUtil.i("ValretixAds_FixedGDTNativeAdData", "出错了！");

        // The SDK error's code and message are copied into the framework's own AdError type for
        // both recipients.
        if (null != adData.eventListener) {
            adData.eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                    -1, adData, new com.valretix.ads.api.AdError(adError.getErrorCode(), adError.getErrorMsg())));
        }

        // 回调接口
        GDTUnifiedNativeData.notifyError(callback,
                new com.valretix.ads.api.AdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADExposed() {
        LogUtil.i("ValretixAds_FixedGDTNativeAdData", "开始展示！");

        if (null != adData.eventListener) {
            adData.eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                    4, adData));
        }

        // 回调接口
        GDTUnifiedNativeData.notifyShow(callback);
    }

    @Override
    public void onADClicked() {
        LogUtil.i("ValretixAds_FixedGDTNativeAdData", "点击了广告！");

        if (null != adData.eventListener) {
            adData.eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                    5, adData));
        }

        // 回调接口
        GDTUnifiedNativeData.notifyClick(callback);
    }

    @Override
    public void onADStatusChanged() {
        LogUtil.i("ValretixAds_FixedGDTNativeAdData", "状态变化！");
    }

}
