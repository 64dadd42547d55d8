/*
 * Single entry point for interstitial ads, keyed by position id. load records the caller's
 * listener, resolves the position's configuration, and reuses or creates one
 * InterstitialPositionAd per id, so its rotation index and fail count survive repeated loads. show
 * and release then act on that same object. Call load before show, and call release to destroy the
 * ad and drop both map entries.
 */
package com.elvatix.adunion.interstitial;

import android.app.Activity;

import com.elvatix.adunion.strategy.BaseManager;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager extends BaseManager {

    public static InterstitialAdManager getInstance() {
        return InterstitialAdManagerHolder.instance;
    }

    private Map<String, InterstitialPositionAd> positionAds = new ConcurrentHashMap<>();
    private WeakHashMap<String, OnAuInterstitialAdListener> listeners = new WeakHashMap<>();

    public void load(Activity activity, String positionId, OnAuInterstitialAdListener listener) {
        // The listener is stored before validation, so a later show can still report to it when
        // the configuration lookup fails and no ad was created.
        listeners.put(positionId, listener);
        AdPositionMeta meta = ConfigManager.getAdPositionMeta(AdInfoKeys.INTERSTITIAL, positionId);
        if (meta == null) {
            listener.onInterstitialLoadFailed("Can not load ad,please check the posId is correct");
            return;
        }

        InterstitialPositionAd ad = positionAds.get(positionId);
        if (ad == null) {
            ad = new InterstitialPositionAd(meta);
            positionAds.put(positionId, ad);
        }
        if (ad != null) {
            ad.load(activity, listeners.get(positionId));
        }
    }

    public void show(String positionId) {
        InterstitialPositionAd ad = positionAds.get(positionId);
        if (ad != null) {
            ad.show();
        } else {
            // With no ad for this id, the failure goes to the stored listener if one is still
            // present.
            OnAuInterstitialAdListener listener = listeners.get(positionId);
            if (listener != null) {
                listener.onInterstitialLoadFailed("AD not ready now!");
            }
        }
    }

    public void release(String positionId) {
        if (positionId == null) {
            return;
        }
        if (positionAds != null && positionAds.get(positionId) != null) {
            // destroy is called before the entry is removed, and the next load for this id builds
            // a new ad whose rotation starts again at index 0.
            positionAds.get(positionId).destroy();
            positionAds.remove(positionId);
        }
        if (listeners != null) {
            listeners.remove(positionId);
        }
    }

    private static class InterstitialAdManagerHolder {

        private static final InterstitialAdManager instance = new InterstitialAdManager();
    }

}
