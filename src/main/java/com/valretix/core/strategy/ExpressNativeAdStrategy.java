/*
 * Singleton entry point for express native ads. Each loadAd builds a new NativeLoad for the
 * "Template" channel type, with AbstractExpressNativePlatform as the base class, so concurrent
 * loads keep separate walks and errors. This class holds no state of its own.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ads.api.AdSlot;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.ChannelLoader;

/**
 * Loads express native ads ("Template" channels): AdEvent(1, List of ExpressNativeAdData) or
 * AdEvent(2, AdError) to the listener.
 */
public class ExpressNativeAdStrategy {

    private static final ExpressNativeAdStrategy sInstance = new ExpressNativeAdStrategy();

    public static ExpressNativeAdStrategy getInstance() {
        return sInstance;
    }

    /** Reads the channel table; loadAd does it too when this was not called. */
    public void initialize() {
        ChannelLoader.channels("Template");
    }

    public void loadAd(Activity activity, AdSlot slot, AdEventListener listener) {
        initialize();
        new NativeLoad("Template", AbstractExpressNativePlatform.class, activity, slot, listener).next();
    }
}
