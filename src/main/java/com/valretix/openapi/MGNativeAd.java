/*
 * Load results arrive on NativeAdLoadCallback. Display, click and errors come through
 * NativeAdInteractCallback.
 */
package com.valretix.openapi;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.NativeData;

import java.util.List;

/**
 * A fixed native ad: load gives NativeData items that the app renders and binds.
 */
public interface MGNativeAd {
    void load();

    interface NativeAdLoadCallback {
        void onLoaded(List<NativeData> list);

        void onLoadFailed(int code, String msg);
    }

    interface NativeAdInteractCallback {
        void onClick();

        void onShow();

        void onError(AdError error);
    }
}
