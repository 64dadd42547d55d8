/*
 * A loaded feed ad. Its getters expose the text, image, icon and rating for the app to render,
 * registerView wires the app's views to the callback, and release ends its use.
 */
package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * One feed ad: its material, and the registration of the app's views.
 */
public interface MGFeedData {
    void registerView(ViewGroup parent, ViewGroup adContainer, List<View> clickableViews,
                      List<View> creativeViews, MGFeedAd.FeedADInteractCallback callback);

    void release();

    String getImageUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    double getRating();
}
