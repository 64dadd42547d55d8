package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.ChannelLoader;

/**
 * Loads fixed native ads ("NativeV2" channels): AdEvent(1, List of NativeData) or AdEvent(2,
 * AdError) to the listener.
 */
public class FixedNativeAdStrategy {

    private static final FixedNativeAdStrategy sInstance = new FixedNativeAdStrategy();

    public static FixedNativeAdStrategy getInstance() {
        return sInstance;
    }

    /** Reads the channel table; loadAd does it too when this was not called. */
    public void initialize() {
        ChannelLoader.channels("NativeV2");
    }

    public void loadAd(Activity activity, AdSlot slot, AdEventListener listener) {
        initialize();
        new NativeLoad("NativeV2", AbstractFixedNativePlatform.class, activity, slot, listener).next();
    }
}
