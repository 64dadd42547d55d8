/*
 * Contract for an interstitial implementation: load a position while reporting to a listener, show
 * the loaded ad, and destroy it.
 */
package com.elvatix.adunion.interstitial;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * 插屏实现抽象接口
 */
public interface InterstitialPlatform {

    void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener);

    void show();

    void destroy();
}
