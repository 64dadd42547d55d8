/*
 * Base for feed ad adapters. setSupplier stores the third-party key, block id and platform name in
 * fields the subclass reads when it preloads. The subclass binds views with
 * registerViewForInteraction and frees each ad with release. Two helpers serve subclasses:
 * postTask hands a runnable to MainThreadScheduler, and isVisibleToUser checks a view.
 */
package com.valretix.platform.feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * A network's feed ads ("Feed"). The strategy fills in the supplier's app key, block id and name
 * before preload.
 */
public abstract class BaseFeedAdAdapter {

    public String mThirdPartyAppKey;
    public String mThirdPartyBlockId;
    protected String mSolicitedPlatformName;

    public void setSupplier(String appKey, String blockId, String platformName) {
        mThirdPartyAppKey = appKey;
        mThirdPartyBlockId = blockId;
        mSolicitedPlatformName = platformName;
    }

    public abstract int getStatusCode();

    public abstract boolean isSDKIncluded();

    public abstract boolean isTimeout();

    public abstract void preload(Context context, AdRequest request, FeedAdLoadListener listener);

    public abstract void registerViewForInteraction(ViewGroup parent, ViewGroup adContainer,
                                                    List<View> clickableViews, List<View> creativeViews,
                                                    Object ad, MGFeedAd.FeedADInteractCallback listener);

    public abstract void release(Object ad);

    protected void postTask(Runnable task) {
        MainThreadScheduler.post(task);
    }

    protected boolean isVisibleToUser(View view) {
        // True only when the view is non-null, it and all its ancestors are visible and attached
        // (isShown), and some part of it is not clipped (getLocalVisibleRect).
        return view != null && view.isShown() && view.getLocalVisibleRect(new Rect());
    }
}
