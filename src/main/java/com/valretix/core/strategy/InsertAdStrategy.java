/*
 * Holds per-block interstitial state and moves each platform through loading, ready and shown.
 * init starts a walk over the block's suppliers unless one is already loading. loadNext preloads
 * the next usable platform with a PlatformListener bound to it. That listener acts only while its
 * platform is still the block's loading or shown one, so callbacks from platforms already passed
 * over are ignored. showAd uses up the ready platform, so init must run again before the next
 * show.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixInterstitialAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.ChannelLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a block's interstitial from its networks in the order of the block table: a network that
 * is not in the build or fails to load hands over to the next one. Main thread only.
 */
public class InsertAdStrategy {

    private static final String TAG = "ValretixAds_InsertAdStrategy";
    private static final InsertAdStrategy sInstance = new InsertAdStrategy();
    /**
     * Blocks are created on first use by init or showAd and are not removed here, so their
     * listeners outlive single loads.
     */
    private final Map<String, Block> mBlocks = new HashMap<>();

    public static InsertAdStrategy get() {
        return sInstance;
    }

    private Block block(String blockId) {
        Block b = mBlocks.get(blockId);
        if (b == null) {
            b = new Block(blockId);
            mBlocks.put(blockId, b);
        }
        return b;
    }

    public boolean isReady(String blockId, boolean log) {
        Block b = mBlocks.get(blockId);
        // Ready needs a platform in the ready slot that also reports status 2 for this block.
        boolean ready = b != null && b.ready != null && b.ready.getStatusCode(blockId) == 2;
        if (log) {
            LogUtil.d(TAG, "isReady " + blockId + " = " + ready);
        }
        return ready;
    }

    public void init(Activity activity, String blockId, ValretixInterstitialAd.AdLoadListener listener) {
        Block b = block(blockId);
        b.loadListener = listener;
        // While a load is in flight, only the listener is swapped; the running walk reports to the
        // new one.
        if (b.loading != null) {
            return;
        }
        // Restarting at index 0 and resetting the error means a walk that finds no usable network
        // reports CONFIG_ERROR.
        b.walk.index = 0;
        b.lastError = ValretixAdsError.CONFIG_ERROR;
        b.lastMessage = "no network serves block " + blockId;
        loadNext(activity, b);
    }

    private void loadNext(Activity activity, Block b) {
        BaseInsertPlatform p = b.walk.next(SupplierConfig.get(b.blockId));
        if (p != null) {
            SupplierBlockInfo info = b.walk.info;
            p.thirdPartyBlockId = info.getThirdPartyBlockId();
            p.platformPriceLevel = info.getPriceLevel();
            b.loading = p;
            // infos keeps each platform's entry so that showAd can pass that same extra to show.
            b.infos.put(p, info);
            LogUtil.i(TAG, b.blockId + " loads from " + info.getChannelKey());
            p.preload(activity, info.getThirdPartyAppKey(), info.getThirdPartyBlockId(), info.getExtra(),
                    b.blockId, new PlatformListener(activity, b, p));
            return;
        }
        // Clearing loading lets the next init start a new walk. With [A, B], if A fails, B loads;
        // if B fails too, the app gets B's error.
        b.loading = null;
        if (b.loadListener != null) {
            b.loadListener.onAdLoadFailed(b.blockId, b.lastError.ordinal(), b.lastMessage);
        }
    }

    public void showAd(Activity activity, String blockId, ValretixInterstitialAd.AdInteractionListener listener) {
        Block b = block(blockId);
        b.showListener = listener;
        // Nothing loaded, a load still running, or an ad already shown all give SHOW_ERROR; the
        // listener is stored anyway.
        if (!isReady(blockId, false)) {
            if (listener != null) {
                listener.onAdError(ValretixAdsError.SHOW_ERROR.ordinal(), "no ad ready for " + blockId);
            }
            return;
        }
        BaseInsertPlatform p = b.ready;
        // Clearing ready before show makes isReady false at once, so a second showAd gets
        // SHOW_ERROR until the next load.
        b.ready = null;
        b.shown = p;
        p.show(activity, b.infos.get(p).getExtra(), blockId);
    }

    static class Block {
        final String blockId;
        final ChannelLoader.Walk<BaseInsertPlatform> walk = new ChannelLoader.Walk<>("Interstitial",
                BaseInsertPlatform.class, true, p -> p.isSDKIncluded() && p.isSupported());
        final Map<BaseInsertPlatform, SupplierBlockInfo> infos = new HashMap<>();
        BaseInsertPlatform loading;
        BaseInsertPlatform ready;
        BaseInsertPlatform shown;
        ValretixAdsError lastError;
        String lastMessage;
        ValretixInterstitialAd.AdLoadListener loadListener;
        ValretixInterstitialAd.AdInteractionListener showListener;

        Block(String blockId) {
            this.blockId = blockId;
        }
    }

    /** One network's events, while it loads and then while it shows. */
    class PlatformListener implements InterstitialAdEventListener {
        final Activity activity;
        final Block b;
        final BaseInsertPlatform p;

        PlatformListener(Activity activity, Block b, BaseInsertPlatform p) {
            this.activity = activity;
            this.b = b;
            this.p = p;
        }

        @Override
        public void onCacheReady(String ourBlockId) {
            // Only the platform currently loading may become ready; a late cache callback from one
            // already passed over is dropped.
            if (b.loading != p) {
                return;
            }
            b.loading = null;
            b.ready = p;
            if (b.loadListener != null) {
                b.loadListener.onAdLoaded(b.blockId);
            }
        }

        @Override
        public void onAdShow(String ourBlockId, String platformName) {
            if (b.shown == p && b.showListener != null) {
                b.showListener.onAdDisplayed();
            }
        }

        @Override
        public void onAdClick(String ourBlockId) {
            if (b.shown == p && b.showListener != null) {
                b.showListener.onAdClicked();
            }
        }

        @Override
        public void onAdClose(String ourBlockId) {
            // Clearing shown makes any further show events from this platform no-ops.
            if (b.shown == p) {
                b.shown = null;
                if (b.showListener != null) {
                    b.showListener.onAdDismissed();
                }
            }
        }

        @Override
        public void onAdFailed(String ourBlockId, ValretixAdsError error, String message) {
            LogUtil.w(TAG, b.blockId + " failed: " + error + " " + message);
            // A failure while shown is a show error for the app, and a failure while loading
            // records the error and moves on. A failure from any other platform is only logged.
            if (b.shown == p) {
                b.shown = null;
                if (b.showListener != null) {
                    b.showListener.onAdError(error.ordinal(), message);
                }
            } else if (b.loading == p) {
                b.lastError = error;
                b.lastMessage = message;
                loadNext(activity, b);
            }
        }
    }
}
