/*
 * Relays SDK interactions on a feed ad bound by TouTiaoNativeData: each click or show goes first
 * to the data's eventListener as event 5 or 4 with the data, then to the caller's callback through
 * the package helpers. Clicks on normal and creative views are handled alike.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.core.strategy.AdEvent;
import com.valretix.openapi.MGNativeAd;

class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {

    final TouTiaoNativeData data;
    final MGNativeAd.NativeAdInteractCallback callback;

    NativeAdInteractionListener(TouTiaoNativeData data, MGNativeAd.NativeAdInteractCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // Click events also carry the clicked view.
        data.eventListener.onEvent(new AdEvent(5,data,view));
        TouTiaoNativeData.notifyClick(callback);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        data.eventListener.onEvent(new AdEvent(5,data,view));
        TouTiaoNativeData.notifyClick(callback);
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        data.eventListener.onEvent(new AdEvent(4,data));
        TouTiaoNativeData.notifyShow(callback);
    }
}
