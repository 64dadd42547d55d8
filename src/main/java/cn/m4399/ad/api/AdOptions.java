/*
 * Plain settings read by the SDK. The fields are package-private, so in this package only
 * MobileAds.Setting writes them, and the getters expose them.
 */
package cn.m4399.ad.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * SDK settings; {@link MobileAds.Setting} sets them.
 */
public class AdOptions {
    boolean debuggable;
    boolean showNetworkWarning;
    /**
     * Stays null unless setPreloadPolicy is called, and then isPreloadable returns false.
     */
    VideoAdPreloadPolicy preloadPolicy;

    public boolean getDebuggable() {
        return debuggable;
    }

    public boolean getShowNetworkWarning() {
        return showNetworkWarning;
    }

    /**
     * Materials are preloaded (and videos prepared ahead) only under the Always policy.
     */
    public boolean isPreloadable(Context context) {
        return preloadPolicy == VideoAdPreloadPolicy.Always;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdOptions{debuggable=" + debuggable + ", showNetworkWarning=" + showNetworkWarning
                + ", preloadPolicy=" + preloadPolicy + '}';
    }
}
