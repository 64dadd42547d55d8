package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.interstitial.InterstitialAdManager;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * An interstitial for one aggregate position. Creating it starts the load; after a close the
 * network adapters load the next ad themselves.
 */
public class AdUnionInterstitial {
    private final String positionId;

    public AdUnionInterstitial(Activity activity, String positionId, OnAuInterstitialAdListener listener) {
        this.positionId = positionId;
        InterstitialAdManager.getInstance().load(activity, positionId, listener);
    }

    public void show() {
        InterstitialAdManager.getInstance().show(positionId);
    }
}
