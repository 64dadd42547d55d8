/*
 * Bound to one TTNativeExpressAd, it maps render, click, show and dismiss callbacks onto the
 * owner. A successful render is what the caller sees as loaded, and a failed render is a load
 * failure. On dismiss it sends the close event, detaches the ad view and starts the next load
 * through the owner.
 */
package com.elvatix.adunion.interstitial2;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

class ToutiaoInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final ToutiaoInterstitial owner;
    final TTNativeExpressAd expressAd;


    ToutiaoInteractionListener(ToutiaoInterstitial owner, TTNativeExpressAd expressAd) {
        this.owner = owner;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.dispatcher.onInterstitialClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        StatReporter.reportShow(owner.position, AdInfoKeys.INTERSTITIAL);
    }

    @Override
    public void onAdDismiss() {
        owner.dispatcher.onInterstitialClosed();
        // The view is removed from any parent so the next show can attach it again; the null check
        // covers a view that was never added.
        ViewGroup viewGroup = (ViewGroup) expressAd.getExpressAdView().getParent();
        if (viewGroup != null) {
            viewGroup.removeView(expressAd.getExpressAdView());
        }
        // loadAd sends the "req" stat of the reload.
        owner.loadAd(owner.position);
    }

    //广告view渲染结果回调，ad.render() 的结果回调
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        owner.dispatcher.onInterstitialLoaded();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", code, msg));
    }

}
