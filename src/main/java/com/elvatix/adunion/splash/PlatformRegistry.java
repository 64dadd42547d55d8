/*
 * A singleton that picks the splash adapter for a position from its platformName string.
 */
package com.elvatix.adunion.splash;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * The splash adapter of each platform; only MGAds ("2") has one.
 */
public class PlatformRegistry {
    private static final PlatformRegistry INSTANCE = new PlatformRegistry();

    public static PlatformRegistry getInstance() {
        return INSTANCE;
    }

    /** Null for a platform without a splash adapter. */
    public SplashPlatformAdapter getAdapter(AdPosition position) {
        // Builds a new adapter on each call; a null platformName also gives null.
        return "2".equals(position.platformName) ? new ValretixSplashAdapter() : null;
    }
}
