/*
 * A shared creator whose methods each construct a new public ad object from the activity, the
 * caller's callback, and either a block id, an ad slot or feed parameters. Every call returns a
 * fresh instance, so two calls for the same block give independent objects that do not share state
 * through this class. MGAds itself keeps no fields besides the shared instance.
 */
package com.valretix.openapi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.openapi.ad.MGBannerAdImpl;
import com.valretix.openapi.ad.MGInterstitialAdImpl;
import com.valretix.openapi.ad.MGSplashImpl;
import com.valretix.openapi.ad.MGVideoAdImpl;

/** Creates the public ad objects: MGAds.creator().xxxObtain(...). */
public class MGAds {

    private static final MGAds sCreator = new MGAds();

    public static MGAds creator() {
        return sCreator;
    }

    public MGInterstitialAd interstitialObtain(Activity activity, String blockId, MGInterstitialAd.InterstitialCallback callback) {
        return new MGInterstitialAdImpl(activity, blockId, callback);
    }

    public MGVideoAd videoObtain(Activity activity, String blockId, MGVideoAd.VideoCallback callback) {
        return new MGVideoAdImpl(activity, blockId, callback);
    }

    public MGBannerAd bannerObtain(Activity activity, AdSlot adSlot, MGBannerAd.BannerAdCallback callback) {
        return new MGBannerAdImpl(activity, adSlot, callback);
    }

    /**
     * Splash also takes the container it will appear in and an optional skip view.
     */
    public MGSplashAd splashObtain(Activity activity, String blockId, ViewGroup container, View skipView,
                                   MGSplashAd.SplashCallback callback) {
        return new MGSplashImpl(activity, blockId, container, skipView, callback);
    }

    /**
     * Native and express ads are described by an AdSlot rather than a plain block id.
     */
    public MGNativeAd nativeObtain(Activity activity, AdSlot adSlot, MGNativeAd.NativeAdLoadCallback callback) {
        return new com.valretix.openapi.ad.MGNativeImpl(activity, adSlot, callback);
    }

    public MGExpressAd expressObtain(Activity activity, AdSlot adSlot, MGExpressAd.ExpressAdLoadCallback callback) {
        return new com.valretix.openapi.ad.MGExpressAdImpl(activity, adSlot, callback);
    }

    /**
     * Feed ads take a FeedAdParams object instead of an ad slot or block id.
     */
    public MGFeedAd feedObtain(Activity activity, com.valretix.ads.api.FeedAdParams params,
                               MGFeedAd.FeedADLoadCallback callback) {
        return new com.valretix.openapi.ad.MGFeedAdImpl(activity, params, callback);
    }
}
