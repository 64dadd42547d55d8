/*
 * Carries the context, media, options, request parameters and optional downloader into
 * AdManager.init. The fields are package-private, so callers fill them through the
 * MobileAds.Initializer subclass.
 */
package cn.m4399.ad.api;

import android.content.Context;

import cn.m4399.ad.callback.AdRequester;

/**
 * What AdManager.init reads; {@link MobileAds.Initializer} fills it in.
 */
public class AdSetup {
    final Context context;
    AdMedia media;
    AdOptions options;
    AdRequest request;
    /**
     * Initializer has no setter for this field, so it stays null unless code in this package
     * assigns it.
     */
    AdRequester externalDownloader;
    String placement = "";

    /**
     * Package-private, so code outside the package gets a setup only by constructing
     * MobileAds.Initializer.
     */
    AdSetup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdMedia getMedia() {
        return media;
    }

    public AdOptions getOptions() {
        return options;
    }

    /**
     * The host's own APK downloader, or null for the SDK's.
     */
    public AdRequester getExternalDownloader() {
        return externalDownloader;
    }

    public AdRequest getRequest() {
        return request;
    }

    /**
     * The channel id sent with the video-end report; empty when none is set.
     */
    public String getPlacement() {
        return placement;
    }
}
