/*
 * Load results arrive on ExpressAdLoadCallback as a list or as a code and message.
 * ExpressAdInteractCallback reports rendering, display, click and close.
 */
package com.valretix.openapi;

import com.valretix.ads.api.ExpressNativeAdData;

import java.util.List;

/**
 * An express (template) ad: load gives ExpressNativeAdData items whose views the network renders.
 */
public interface MGExpressAd {
    void load();

    interface ExpressAdLoadCallback {
        void onLoaded(List<ExpressNativeAdData> list);

        void onLoadFailed(int code, String msg);
    }

    interface ExpressAdInteractCallback {
        void onClick();

        void onShow();

        void onClose();

        void onRender();

        void onRenderFailed(int code, String msg);
    }
}
