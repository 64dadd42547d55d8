/*
 * Singleton that loads feed ads. Each loadAd creates a Load that holds the block's supplier list
 * and asks the channel walk for the next feed adapter, configures it with that network's keys and
 * preloads it with itself as listener. An adapter error moves on to the next network, and the
 * first success goes straight to the app's listener. Running out of networks reports the last
 * error code and message. initialize only records the context and reads the Feed channel table.
 */
package com.valretix.core.strategy;

import android.content.Context;

import com.valretix.ValretixAdsError;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.bean.AdRequest;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.ChannelLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Loads feed ads ("Feed" channels), trying the block's networks in order until one loads.
 */
public class FeedAdStrategy {

    private static final FeedAdStrategy sInstance = new FeedAdStrategy();
    /**
     * Held weakly, so a remembered Activity can be collected; once it is gone, loadAd uses the
     * application context instead.
     */
    private WeakReference<Context> mContext = new WeakReference<>(null);

    public static FeedAdStrategy getInstance() {
        return sInstance;
    }

    /** Keeps the context the ads are built with; without it the application context is used. */
    public void initialize(Context context) {
        // A null context leaves any earlier one in place, but the channel table is still read.
        if (context != null) {
            mContext = new WeakReference<>(context);
        }
        ChannelLoader.channels("Feed");
    }

    public void loadAd(FeedAdParams params, FeedAdLoadListener listener) {
        Context context = mContext.get() != null ? mContext.get() : ClientProperties.sApplicationContext;
        // Null params give a null block id, which SupplierConfig.get turns into an empty list, so
        // the app gets the CONFIG_ERROR code at once.
        String blockId = params == null ? null : params.getBlockId();
        new Load(context, params, SupplierConfig.get(blockId), listener).next(
                ValretixAdsError.CONFIG_ERROR.ordinal(), "no network serves block " + blockId);
    }

    private static final class Load implements FeedAdLoadListener {
        final Context context;
        final FeedAdParams params;
        final List<SupplierBlockInfo> suppliers;
        final FeedAdLoadListener listener;
        /**
         * The walk is given a check on isSDKIncluded, which it applies to each supplier's adapter.
         */
        final ChannelLoader.Walk<BaseFeedAdAdapter> walk = new ChannelLoader.Walk<>("Feed", BaseFeedAdAdapter.class,
                false, p -> p.isSDKIncluded());

        Load(Context context, FeedAdParams params, List<SupplierBlockInfo> suppliers, FeedAdLoadListener listener) {
            this.context = context;
            this.params = params;
            this.suppliers = suppliers;
            this.listener = listener;
        }

        void next(int code, String msg) {
            BaseFeedAdAdapter adapter = walk.next(suppliers);
            if (adapter != null) {
                SupplierBlockInfo info = walk.info;
                LogUtil.i("ValretixAds_FeedAdStrategy", info.getBlockId() + " loads feed from " + info.getChannelKey());
                // The third argument is the channel key, with the price level appended when it is
                // positive: key "K" at level 2 becomes "K2", and at level 0 stays "K".
                adapter.setSupplier(info.getThirdPartyAppKey(), info.getThirdPartyBlockId(), info.getChannelKey()
                        + (info.getPriceLevel() > 0 ? String.valueOf(info.getPriceLevel()) : ""));
                // The Load itself is the adapter's listener, so the adapter's onAdLoaded and
                // onAdError drive this walk.
                adapter.preload(context, new AdRequest(info.getBlockId(), params), this);
                return;
            }
            if (listener != null) {
                listener.onAdError(code, msg);
            }
        }

        @Override
        public void onAdLoaded(List<MGFeedData> feedData) {
            if (listener != null) {
                listener.onAdLoaded(feedData);
            }
        }

        @Override
        public void onAdError(int code, String msg) {
            // Every error moves on to the next network. The code and message reach the app only
            // when no network is left.
            next(code, msg);
        }
    }
}
