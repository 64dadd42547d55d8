/*
 * Loads and shows interstitials for one ad position by walking its configured entries through
 * PositionRotator. The public load keeps the activity weakly, wraps the caller's listener in a
 * fresh InterstitialDispatcher, and starts at the current index. The overridden load builds the
 * platform for one entry and gives it a PositionAdListener that advances on failure. show and
 * destroy act on the most recently created platform.
 */
package com.elvatix.adunion.interstitial;

import android.app.Activity;

import com.elvatix.adunion.interstitial2.InterstitialDispatcher;
import com.elvatix.adunion.strategy.PositionRotator;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

import java.lang.ref.WeakReference;

/**
 * 插屏广告类
 */
public class InterstitialPositionAd extends PositionRotator {

    static final String TAG = "";
    private WeakReference<Activity> activityRef;
    InterstitialPlatform platform;
    InterstitialDispatcher listener;

    public InterstitialPositionAd(AdPositionMeta meta) {
        super(meta);
    }

    public void load(Activity activity, OnAuInterstitialAdListener interstitialAdListener) {
        activityRef = new WeakReference<Activity>(activity);
        // A new dispatcher replaces the old one on each load, and PositionAdListener reads this
        // field when callbacks arrive, so callbacks from earlier loads reach the newest listener.
        this.listener = new InterstitialDispatcher();
        listener.setListener(interstitialAdListener);
        if (meta == null) {
            listener.onInterstitialLoadFailed("Can not load ad,please check the posId is correct");
            return;
        }

        if (hasPositions()) {
            loadAt(index);
        } else {
            listener.onInterstitialLoadFailed("Not found the target ad platform");
        }
    }

    @Override
    protected void load(AdPosition position) {
        listener.setPosition(position);

        // The platform field is overwritten even when creation fails, so a later show reports not
        // ready instead of showing an older ad.
        platform = InterstitialFactory.getInstance().create(position);
        if (platform == null) {
            listener.onInterstitialLoadFailed(AdErrorFactory.getErrorMessage(position.platformName));
            return;
        }

        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            listener.onInterstitialLoadFailed("The parameter cannot be null");
            return;
        }

        platform.load(activity, position, new PositionAdListener(this, position));
    }

    public void show() {
        if (platform != null) {
            platform.show();
        } else {
            listener.onInterstitialLoadFailed("AD not ready now!");
        }
    }

    public void destroy() {
        if (platform != null) {
            platform.destroy();
        }
    }
}
