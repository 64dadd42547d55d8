// Stand-in for Sigmob's SDK entry (ad service, not rebuilt): keeps the options it is started with.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    /** The options of the last start, for whoever checks it. */
    public WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
