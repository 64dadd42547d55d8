/*
 * Exposes one Baidu NativeResponse through the MGFeedData interface, reading the text and image
 * URLs straight from the response and sending view registration back to the adapter that created
 * it.
 */
package com.valretix.room_baidu.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

public class BaiduFeedData implements MGFeedData {
    private NativeResponse response;
    private BaseFeedAdAdapter adAdapter;

    public BaiduFeedData(NativeResponse response, BaseFeedAdAdapter adapter) {
        this.response = response;
        this.adAdapter = adapter;
    }

    /**
     * Hands the raw response to the adapter, not this wrapper, because the adapter uses it as the
     * key into its response-to-data table.
     */
    @Override
    public void registerView(ViewGroup parent, ViewGroup adContainer,
                             List<View> clickableViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback listener) {
        if (null != adAdapter) {
            adAdapter.registerViewForInteraction(parent, adContainer, clickableViews, creativeViews, response, listener);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public String getImageUrl() {
        return response.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return response.getIconUrl();
    }

    @Override
    public String getTitle() {
        return response.getTitle();
    }

    @Override
    public String getDescription() {
        return response.getDesc();
    }

    /**
     * The action text is a fixed label and the rating is always 0, since neither reads the
     * response.
     */
    @Override
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public double getRating() {
        return 0;
    }

}
