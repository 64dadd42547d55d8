/*
 * The load outcome for feed ads: a list of ads, or an error.
 */
package com.valretix.ads.api;

import java.util.List;

public interface FeedAdLoadListener {
    void onAdLoaded(List<MGFeedData> feedData);

    void onAdError(int code, String msg);
}
