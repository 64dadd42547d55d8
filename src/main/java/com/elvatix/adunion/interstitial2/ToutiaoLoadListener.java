/*
 * Handles the result of a request from loadAd: an error becomes a load failure, while a list of
 * ads keeps the first one, binds it and starts render.
 */
package com.elvatix.adunion.interstitial2;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.error.AdErrorFactory;

import java.util.List;

class ToutiaoLoadListener implements TTAdNative.NativeExpressAdListener {
    final ToutiaoInterstitial owner;

    ToutiaoLoadListener(ToutiaoInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", code, message));
    }

    //广告与广育联盟的广告绑定。
    //当广告的交互类型为下载类型时，我们应该为其设置应用下载的监听器TTAppDownloadListener
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns without any event, so the caller gets neither loaded nor
        // failed for that request.
        if (ads == null || ads.size() == 0) {
            return;
        }
        owner.expressAd = ads.get(0);
        owner.bindAd(owner.expressAd);
        owner.expressAd.render();   //调用render方法开始渲染广告

    }
}
