/*
 * A fixed native ad whose title, texts, images, icon, type and logo the app draws itself;
 * bindAdToView then attaches the chosen clickable and creative views inside a NativeAdContainer to
 * the interaction callback.
 */
package com.valretix.ads.api;

import android.graphics.Bitmap;
import android.view.View;

import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.openapi.MGNativeAd;

import java.util.List;

/**
 * One fixed native ad: the material the app renders, and the binding of its views.
 */
public interface NativeData {
    String getTitle();

    String getDescription();

    String getActionText();

    String getImageUrl();

    List<String> getImageUrlList();

    String getIconUrl();

    int getAdType();

    Bitmap getAdLogo();

    void bindAdToView(NativeAdContainer container, List<View> clickViews, List<View> creativeViews,
                      MGNativeAd.NativeAdInteractCallback callback);
}
