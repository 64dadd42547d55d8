package com.valretix.room_kuaishou.platform.natived;

import android.view.View;

import com.kwad.sdk.export.i.KsNativeAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.openapi.MGNativeAd;

/**
 * Forwards the SDK's show and click notifications for one native ad. Each one first goes to the
 * wrapper's eventListener, as event 4 for a show or event 5 for a click. It then goes to the
 * caller's callback through the static helpers of KuaiShouNativeV2Data.
 */
class KuaiShouNativeV2DataInteractionListener implements KsNativeAd.AdInteractionListener {
    final KuaiShouNativeV2Data data;
    final MGNativeAd.NativeAdInteractCallback callback;

    KuaiShouNativeV2DataInteractionListener(KuaiShouNativeV2Data data, MGNativeAd.NativeAdInteractCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

        LogUtil.d("ValretixAds_KuaiShouNativeV2Data", "onAdClicked: ");
        // The click event carries the view the SDK reports as clicked, while the show event
        // carries only the data.
        data.eventListener.onEvent(new AdEvent(5, data, view));
        KuaiShouNativeV2Data.notifyClickCallback(callback);
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {

        LogUtil.d("ValretixAds_KuaiShouNativeV2Data", "onShow");
        data.eventListener.onEvent(new AdEvent(4, data));
        KuaiShouNativeV2Data.notifyShowCallback(callback);
    }
}
