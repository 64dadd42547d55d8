/*
 * An express ad that the caller renders, places by its view, attaches an interaction callback to,
 * and finally destroys.
 */
package com.valretix.ads.api;

import android.view.View;

import com.valretix.openapi.MGExpressAd;

/**
 * One express (template) ad: the network renders the view, the app places it.
 */
public interface ExpressNativeAdData {
    void render();

    View getExpressNativeAdView();

    int getAdPatternType();

    void destroy();

    void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback);
}
