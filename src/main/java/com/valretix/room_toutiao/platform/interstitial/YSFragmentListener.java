/*
 * Each instance pairs one interstitial with its loaded TTNativeAd, so that the template fragment's
 * view callback can reach both objects.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.platform.interstitial.TemplateFragment;

import java.util.List;

/**
 * Registers the Toutiao_YS page's views with Pangle, which then reports the show and clicks to the
 * interstitial's click listener.
 */
class YSFragmentListener implements TemplateFragment.FragmentListener {
    final Toutiao_YSInterstitial interstitial;
    final TTNativeAd ttNativeAd;

    YSFragmentListener(Toutiao_YSInterstitial interstitial, TTNativeAd ttNativeAd) {
        this.interstitial = interstitial;
        this.ttNativeAd = ttNativeAd;
    }

    @Override
    public void onAdViewCreated(ViewGroup adView, List<View> clickViews, List<View> creativeViews) {
        // mToutiaoListener is read from the interstitial when the views are created, not when this
        // object is built, so the listener must be set on the interstitial before the page's views
        // exist.
        ttNativeAd.registerViewForInteraction(adView, clickViews, creativeViews, interstitial.mToutiaoListener);
    }
}
