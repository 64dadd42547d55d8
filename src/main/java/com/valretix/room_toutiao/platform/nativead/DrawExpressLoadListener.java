/*
 * Handles the load result of a draw-style express ad request made by TTDrawExpress. An SDK error
 * or an empty result clears callLoad, sets status 4 and reports event 2 with an AdError, code 1001
 * for an SDK error and 100101 for an empty list. On success it records the batch size, clears
 * adDataList, and gives each ad one DrawAdListener as both interaction and video listener before
 * asking it to render, so every later callback of the batch goes to those listeners.
 */
package com.valretix.room_toutiao.platform.nativead;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.AdError;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;

import java.util.List;

class DrawExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    final TTDrawExpress express;
    final AdEventListener listener;
    /**
     * Width and height are handed unchanged to each DrawAdListener.
     */
    final float width;
    final float height;

    DrawExpressLoadListener(TTDrawExpress express, AdEventListener listener, float width, float height) {
        this.express = express;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String message) {
        express.callLoad = false;
        LogUtil.e("ValretixAds_TTDrawExpress", String.format("[TouTiao] load express draw native ad failed, %d:%s", code, message));
        express.setStatusCode(4);
        if (listener != null) {
            listener.onEvent(new AdEvent(2, new AdError(1001, String.format("ErrorCode=%s, ErrorMessage=%s", code, message))));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null list and an empty list take the same path.
        if (list == null || list.size() <= 0) {
            express.callLoad = false;
            LogUtil.e("ValretixAds_TTDrawExpress", "[TouTiao] load express native ad success, but ad instance list is empty");
            express.setStatusCode(4);
            if (listener != null) {
                listener.onEvent(new AdEvent(2, new AdError(100101, "Ad request returned,  but ad data is empty.")));
            }
            return;
        }
        // Both counters start at the number of ads returned, e.g. 3 for a batch of three.
        express.nowGetAdSize = list.size();
        express.nowgetADSizeForFailed = list.size();
        LogUtil.d("ValretixAds_TTDrawExpress", "onNativeExpressAdLoad: get " + express.nowGetAdSize + " ad");
        // Cleared before any ad of this batch renders, so the list holds nothing from an earlier
        // load at that point.
        express.adDataList.clear();
        for (TTNativeExpressAd ad : list) {
            TTDrawExpress.DrawAdListener drawAdListener = express.new DrawAdListener(ad, express.mActivityWR.get(), width, height);
            // 注册网盟的广告交互监听类
            ad.setExpressInteractionListener(drawAdListener);
            //设置视频是否可以手动（非用户手动暂停）暂停
            ad.setCanInterruptVideoPlay(true);
            // 注册视频播放监听
            ad.setVideoAdListener(drawAdListener);
            // Rendering is started only after both listeners are set, so render callbacks reach
            // the DrawAdListener.
            ad.render();
        }
    }

}
