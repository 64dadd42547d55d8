// Stand-in for Sigmob's SDK entry (ad service, not rebuilt): startWithOptions starts it and answers success.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /**
     * Always answers true here; the real SDK starts up with the app id and key in the options.
     */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
