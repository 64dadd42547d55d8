/*
 * The public banner contract. The app calls load, then shows into its own container; outcomes
 * arrive on BannerAdCallback, and destroy ends the ad.
 */
package com.valretix.openapi;

import android.view.ViewGroup;

/**
 * Banner ad: load, then show into a container.
 */
public interface MGBannerAd {

    void load();

    void show(ViewGroup viewGroup);

    boolean isValid();

    void destroy();

    interface BannerAdCallback {
        void onLoaded();

        void onLoadFailed(int code, String message);

        void onShow();

        void onShowFailed(int code, String message);

        void onClick();

        void onCLose();
    }
}
