/*
 * Holds the four ad type codes as constants and lists them in a fixed order for callers that walk
 * every type.
 */
package com.elvatix.adunion.sdk.platform;

/**
 * The keys of the config's "adInfo": one per ad type, the same codes the stat reports send as adType.
 * Positions are stored and looked up under "key_auPosId".
 */
public final class AdInfoKeys {
    public static final String BANNER = "1";
    public static final String SPLASH = "2";
    public static final String INTERSTITIAL = "3";
    public static final String VIDEO = "5";

    /**
     * Returns a new array on each call, ordered banner, splash, interstitial, video, so a caller's
     * changes affect no one else.
     */
    public static String[] getKeys() {
        return new String[]{BANNER, SPLASH, INTERSTITIAL, VIDEO};
    }
}
