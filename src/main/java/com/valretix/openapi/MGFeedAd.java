/*
 * Load results arrive on FeedADLoadCallback. The only interaction reported is a click.
 */
package com.valretix.openapi;

import com.valretix.ads.api.MGFeedData;

import java.util.List;

/**
 * A feed ad: load gives MGFeedData items whose views the app registers.
 */
public interface MGFeedAd {
    void load();

    interface FeedADLoadCallback {
        void onLoaded(List<MGFeedData> list);

        void onLoadFailed(int code, String msg);
    }

    interface FeedADInteractCallback {
        void onClick();
    }
}
