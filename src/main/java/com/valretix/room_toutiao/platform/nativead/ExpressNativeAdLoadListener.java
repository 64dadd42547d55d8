/*
 * Handles the result of an express native ad request for ExpressTTNativeAdAdapter. An error or an
 * empty list sets status 4 and reports event 2 with an AdError. A non-empty list moves the status
 * to 2, reports "04", wraps each SDK ad in an ExpressTTNativeAdInstance, stores the list in the
 * adapter, emits event 1 carrying the adapter and finally sets status 3.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.annotation.SuppressLint;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;

import java.util.ArrayList;
import java.util.List;

class ExpressNativeAdLoadListener implements TTAdNative.NativeExpressAdListener {

    final ExpressTTNativeAdAdapter adapter;
    final AdEventListener listener;

    ExpressNativeAdLoadListener(ExpressTTNativeAdAdapter adapter, AdEventListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onError(int code, String message) {
        LogUtil.e("ValretixAds_ExpressTTNativeAdAdapter", String.format("[TouTiao] load express native ad failed, %d:%s", code, message));
        adapter.setStatusCode(4);
        if (listener != null) {
            listener.onEvent(new AdEvent(2, new AdError(1001, String.format("ErrorCode=%s, ErrorMessage=%s", code, message))));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Null and empty are treated the same, with code 100101 instead of the 1001 used for SDK
        // errors.
        if (list == null || list.size() <= 0) {
            LogUtil.e("ValretixAds_ExpressTTNativeAdAdapter", "[TouTiao] load express native ad success, but ad instance list is empty");
            adapter.setStatusCode(4);
            if (listener != null) {
                listener.onEvent(new AdEvent(2, new AdError(100101, "Ad request returned,  but ad data is empty.")));
            }
            return;
        }
        adapter.setStatusCode(2);
        adapter.reportEvent("04");
        List<ExpressNativeAdData> expressNativeAdDataList = new ArrayList<>(list.size());
        for (TTNativeExpressAd ad : list) {
            // The adapter is passed twice, as owner and as the instance's AdEventListener, so
            // show, click and dislike events of every instance reach the adapter.
            ExpressTTNativeAdInstance instance = new ExpressTTNativeAdInstance(adapter, ad, adapter);
            expressNativeAdDataList.add(instance);
        }
        // Stored before event 1 is sent, so the adapter already holds the ads when that event is
        // handled.
        adapter.setNativeADData(expressNativeAdDataList);
        if (listener != null) {
            listener.onEvent(new AdEvent(1, adapter));
        }
        // Set only after the listener returns, so the status is still 2 while event 1 is handled.
        adapter.setStatusCode(3);

    }

}
