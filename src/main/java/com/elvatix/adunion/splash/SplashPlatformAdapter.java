/*
 * The contract PlatformRegistry hands out: a single call both loads and shows a splash in the
 * given container, and reports to the union listener.
 */
package com.elvatix.adunion.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

/**
 * One network's splash: loads the position's ad and shows it in the container.
 */
public interface SplashPlatformAdapter {
    void show(Activity activity, ViewGroup container, AdPosition position, OnAuSplashAdListener listener);
}
