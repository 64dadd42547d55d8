/*
 * Wraps TTNativeExpressAd interstitials. load stores the position, activity and listener, checks
 * the SDK classes, creates the TTAdNative and calls loadAd, which reports the request and asks for
 * one ad. ToutiaoLoadListener keeps the first result in expressAd, binds listeners to it and
 * renders it, and the render result becomes the loaded or failed event. show displays the stored
 * ad on the saved activity. After a dismiss, the interaction listener reloads, and expressAd is
 * replaced when the new ad arrives.
 */
package com.elvatix.adunion.interstitial2;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import lib.internal.common.util.NullCheck;
import lib.internal.common.util.ClassUtils;

public class ToutiaoInterstitial extends BaseInterstitial {
    private TTAdNative adNative = null;
    TTNativeExpressAd expressAd;
    AdPosition position;
    private Activity activity;

    /**
     * Every ad gets an interaction listener; only download-type ads also get a download listener.
     */
    void bindAd(TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new ToutiaoInteractionListener(this, ad));
        //判断广告是否是下载类型
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //设置下载监听
        ad.setDownloadListener(new ToutiaoDownloadListener(this));
    }

    void loadAd(AdPosition positionData) {
        // The stat is reported before the request is built, on the first load and on each reload
        // after a dismiss.
        StatReporter.report(positionData, AdInfoKeys.INTERSTITIAL);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(positionData.positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300) //期望模板广告view的size
                .setImageAcceptedSize(640, 640)
                .build();
        //请求插屏广告
        adNative.loadInteractionExpressAd(adSlot, new ToutiaoLoadListener(this));
    }

    @Override
    public void show() {
        // Both the ad and the activity must be set; show does not check whether render succeeded.
        if (expressAd != null && activity != null) {
            if (expressAd.getExpressAdView().getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) expressAd.getExpressAdView().getParent();
                viewGroup.removeView(expressAd.getExpressAdView());
            }
            expressAd.showInteractionExpressAd(activity);
        } else {
            dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        this.position = position;
        this.activity = activity;
        dispatcher.setListener(listener);
        dispatcher.setPosition(position);
        // Here missing classes notify the listener directly and synchronously, not through the
        // dispatcher, and only when the listener is non-null.
        if (ClassUtils.isMissing("com.bytedance.sdk.openadsdk.TTAdManager")) {
            if (NullCheck.isNotNull(listener)) {
                listener.onInterstitialLoadFailed(
                        AdErrorFactory.create("Interstitial",
                                AdErrorFactory.create("com.bytedance.sdk.openadsdk.TTAdManager"))
                );
            }
            return;
        } else if (ClassUtils.isMissing("com.bytedance.sdk.openadsdk.TTAdNative")) {
            if (NullCheck.isNotNull(listener)) {
                listener.onInterstitialLoadFailed(
                        AdErrorFactory.create("Interstitial",
                                AdErrorFactory.create("com.bytedance.sdk.openadsdk.TTAdNative"))
                );
            }
            return;
        }
        // adNative must exist before loadAd, which uses it; reloads after a dismiss reuse this
        // instance.
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        loadAd(position);
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
