/*
 * Immutable pair passed from a strategy to an adapter's preload. FeedAdStrategy fills it with our
 * block id and the app's FeedAdParams, which are held as Object.
 */
package com.valretix.core.bean;

/**
 * A request handed to an adapter: our block id and the app's parameters.
 */
public class AdRequest {
    private final String ourBlockId;
    private final Object adRequestParams;

    public AdRequest(String ourBlockId, Object adRequestParams) {
        this.ourBlockId = ourBlockId;
        this.adRequestParams = adRequestParams;
    }

    public String getOurBlockId() {
        return ourBlockId;
    }

    public Object getAdRequestParams() {
        return adRequestParams;
    }
}
