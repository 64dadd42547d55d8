/*
 * Keeps one Block per block id in a shared singleton and moves each block's rewarded video through
 * load, ready and show. init resets the block's walk and calls loadNext, which preloads the next
 * platform the walk yields and gives it its own PlatformListener. A load failure from that
 * listener calls loadNext again, until the walk yields null and the last recorded error goes to
 * the app. A platform moves from loading to ready when it loads, and show moves it from ready to
 * shown. Each listener compares its own platform with these fields, so late events from a
 * superseded platform are dropped.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ValretixVideoAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.ChannelLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a block's rewarded video from its networks in table order, falling through on a missing
 * or failing network. Events go to the listener of the latest init for the block (show passes
 * none). Main thread only.
 */
public class VideoAdStrategy {

    private static final String TAG = "ValretixAds_VideoAdStrategy";
    private static final VideoAdStrategy sInstance = new VideoAdStrategy();
    /**
     * Entries are created on first use by block() and never removed in this class, so a Block, its
     * walk position and its listener outlive each load.
     */
    private final Map<String, Block> mBlocks = new HashMap<>();

    public static VideoAdStrategy get() {
        return sInstance;
    }

    /**
     * Returns the stored Block or creates and stores one, so init and show for the same id share
     * one state.
     */
    private Block block(String blockId) {
        Block b = mBlocks.get(blockId);
        if (b == null) {
            b = new Block(blockId);
            mBlocks.put(blockId, b);
        }
        return b;
    }

    public boolean isReady(String blockId) {
        Block b = mBlocks.get(blockId);
        // A block never seen gives false without creating an entry. A platform counts only while
        // it sits in ready, which show clears, and reports status code 2.
        return b != null && b.ready != null && b.ready.getStatusCode() == 2;
    }

    /**
     * The listener is replaced first, so events from a load already running go to the newest
     * caller. There are three cases: already ready reports loaded at once, a load in progress is
     * left to finish, and otherwise the walk restarts from the first network.
     */
    public void init(Activity activity, String blockId, ValretixVideoAd.AdListener listener) {
        Block b = block(blockId);
        b.listener = listener;
        if (isReady(blockId)) {
            listener.onAdLoaded();
            return;
        }
        if (b.loading != null) {
            return;
        }
        b.walk.index = 0;
        // This is the outcome when the walk yields no platform at all, since loadNext then reports
        // CONFIG_ERROR with this message. Each network failure overwrites both values before the
        // next step.
        b.lastError = ValretixAdsError.CONFIG_ERROR;
        b.lastMessage = "no network serves block " + blockId;
        loadNext(activity, b);
    }

    /**
     * Either starts the next network's preload or, once the walk is exhausted, clears loading and
     * reports the last error as its ordinal. Example: with two networks that both fail, this runs
     * once from init and once after each failure, and the third run reports the second network's
     * error.
     */
    private void loadNext(Activity activity, Block b) {
        BaseVideoPlatform p = b.walk.next(SupplierConfig.get(b.blockId));
        if (p != null) {
            // The code reads walk.info right after next as the supplier entry of the platform just
            // returned.
            SupplierBlockInfo info = b.walk.info;
            PlatformListener l = new PlatformListener(activity, b, p);
            p.platformPriceLevel = info.getPriceLevel();
            p.setEventListener(l);
            // Set before preload, so a listener that fires inside preload already sees its
            // platform as the one loading.
            b.loading = p;
            // Lets show pass this supplier's extra to the platform that loaded it.
            b.infos.put(p, info);
            LogUtil.i(TAG, b.blockId + " loads from " + info.getChannelKey());
            p.preload(activity, info.getThirdPartyAppKey(), info.getThirdPartyBlockId(), info.getExtra(), l);
            return;
        }
        b.loading = null;
        if (b.listener != null) {
            b.listener.onAdLoadFailed(b.lastError.ordinal(), b.lastMessage);
        }
    }

    public void show(Activity activity, String blockId) {
        Block b = block(blockId);
        if (!isReady(blockId)) {
            if (b.listener != null) {
                b.listener.onAdError(blockId, ValretixAdsError.SHOW_ERROR.ordinal(), "no video ready for " + blockId);
            }
            return;
        }
        BaseVideoPlatform p = b.ready;
        // Clearing ready before showing makes a second show call fail until another load
        // completes. shown is the field the video event handlers match against.
        b.ready = null;
        b.shown = p;
        p.show(activity, b.infos.get(p).getExtra(), blockId);
    }

    /**
     * At most one platform sits in each of loading, ready and shown at a time, and a listener acts
     * only when its platform is in the field its event concerns.
     */
    static class Block {
        final String blockId;
        final ChannelLoader.Walk<BaseVideoPlatform> walk = new ChannelLoader.Walk<>("Video",
                BaseVideoPlatform.class, true, p -> p.isSDKIncluded() && p.isSupported());
        final Map<BaseVideoPlatform, SupplierBlockInfo> infos = new HashMap<>();
        BaseVideoPlatform loading;
        BaseVideoPlatform ready;
        BaseVideoPlatform shown;
        ValretixAdsError lastError;
        String lastMessage;
        ValretixVideoAd.AdListener listener;

        Block(String blockId) {
            this.blockId = blockId;
        }
    }

    /** One network's events; rooms may report "" as block id before their first show. */
    class PlatformListener implements VideoEventListener {
        final Activity activity;
        final Block b;
        final BaseVideoPlatform p;

        PlatformListener(Activity activity, Block b, BaseVideoPlatform p) {
            this.activity = activity;
            this.b = b;
            this.p = p;
        }

        @Override
        public void onAdLoaded(String ourBlockId) {
            // A success from a platform that is no longer the one loading is ignored, so it cannot
            // replace a newer load.
            if (b.loading != p) {
                return;
            }
            b.loading = null;
            b.ready = p;
            if (b.listener != null) {
                b.listener.onAdLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String ourBlockId, ValretixAdsError error, String message) {
            LogUtil.w(TAG, b.blockId + " failed: " + error + " " + message);
            // Only the current load moves the walk on, so a late or repeated failure from an
            // earlier network is logged and dropped.
            if (b.loading == p) {
                b.lastError = error;
                b.lastMessage = message;
                loadNext(activity, b);
            }
        }

        @Override
        public void onVideoStarted(String ourBlockId, String platformName) {
            if (b.shown == p && b.listener != null) {
                b.listener.onAdDisplayed(b.blockId);
            }
        }

        @Override
        public void onVideoClicked(String ourBlockId) {
            if (b.shown == p && b.listener != null) {
                b.listener.onAdClicked(b.blockId);
            }
        }

        @Override
        public void onVideoFinished(String ourBlockId, boolean rewarded) {
            // Clearing shown first means that a second finish or a play failure from the same
            // video reaches the app only once.
            if (b.shown == p) {
                b.shown = null;
                if (b.listener != null) {
                    b.listener.onAdDismissed(b.blockId, rewarded);
                }
            }
        }

        @Override
        public void onPlayFailed(String ourBlockId) {
            if (b.shown == p) {
                b.shown = null;
                if (b.listener != null) {
                    b.listener.onAdError(b.blockId, ValretixAdsError.SHOW_ERROR.ordinal(), "play failed");
                }
            }
        }

        @Override
        public void onUnlockPlatform(int state) {
            LogUtil.d(TAG, b.blockId + " unlock " + state);
        }
    }
}
