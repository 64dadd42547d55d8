/*
 * Keeps one banner load per block id and walks that block's suppliers, as read from
 * SupplierConfig, until one of them loads. load starts a Run, which takes the next usable platform
 * from the channel walk, sets it up with itself as lifecycle listener and loads it. Failures
 * before the first success move on to the next supplier, and events after that go to the app's
 * listeners. chooseAndShow must follow a load for the same block id, and release detaches and
 * destroys that block's platform.
 */
package com.valretix.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.ChannelLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a block's banner from its suppliers in order (the next one when a load fails) and shows
 * it. Lifecycle 11 is loaded, 12 failed, 13 shown, 14 show failed, 16 closed.
 */
public class BannerStrategy {

    private static final String TAG = "ValretixAds_BannerStrategy";
    /** Refresh interval handed to the rooms, in milliseconds. */
    public static int REFRESH_INTERVAL_MS = 30000;

    private static final BannerStrategy sInstance = new BannerStrategy();
    /**
     * One Run per block id. load replaces any earlier run for that block, so at most one platform
     * per block is kept here.
     */
    private final Map<String, Run> mRuns = new HashMap<>();

    public static BannerStrategy getInstance() {
        return sInstance;
    }

    /**
     * Releases the block's previous run first, so that its platform no longer calls back. The code
     * 12 and the message passed to next reach the app only when no supplier of the block is
     * usable.
     */
    public <L extends ValretixBannerAd.AdLoadListener & ValretixBannerAd.AdInteractionListener>
    void load(AdSlot slot, Activity activity, L listener) {
        release(slot.getBlockId());
        Run run = new Run(slot, activity, listener, listener);
        mRuns.put(slot.getBlockId(), run);
        run.next(12, "no banner supplier for block " + slot.getBlockId());
    }

    /**
     * The given listener replaces the load-time listeners, so display, click, error and close
     * events from now on go to it.
     */
    public <L extends ValretixBannerAd.AdLoadListener & ValretixBannerAd.AdInteractionListener>
    void chooseAndShow(String blockId, ViewGroup container, Activity activity, L listener) {
        Run run = mRuns.get(blockId);
        // No run (never loaded or released) or no platform (every supplier failed) means there is
        // nothing to show, and the app gets error 14.
        if (run == null || run.platform == null) {
            listener.onAdError(blockId, 14, "AD is no ready, but call show()");
            return;
        }
        run.loadListener = listener;
        run.interactionListener = listener;
        run.platform.show(container, activity);
    }

    public boolean isLoadSuccessful(String blockId) {
        Run run = mRuns.get(blockId);
        // True only while the current platform reports status 11, so it is false during loading,
        // after all suppliers failed, and after release.
        return run != null && run.platform != null && run.platform.getStatus() == 11;
    }

    public void release(String blockId) {
        Run run = mRuns.remove(blockId);
        if (run != null && run.platform != null) {
            // The listener is detached before onDestroy, so the platform cannot send events into a
            // run that has left the map.
            run.platform.setLifeCycleListener(null);
            run.platform.onDestroy();
        }
    }

    /**
     * Per-block load state: the supplier list, read once at creation, the walk over it, the
     * platform currently loading or loaded, and whether any load has succeeded.
     */
    private static class Run implements BaseBannerPlatform.LifeCycleListener {
        final AdSlot slot;
        final Activity activity;
        final List<SupplierBlockInfo> suppliers;
        ValretixBannerAd.AdLoadListener loadListener;
        ValretixBannerAd.AdInteractionListener interactionListener;
        /**
         * The walk is given a check on isSDKIncluded, which it applies to each supplier's
         * platform.
         */
        final ChannelLoader.Walk<BaseBannerPlatform> walk = new ChannelLoader.Walk<>("Banner", BaseBannerPlatform.class,
                false, p -> p.isSDKIncluded());
        boolean loaded;
        BaseBannerPlatform platform;

        Run(AdSlot slot, Activity activity, ValretixBannerAd.AdLoadListener loadListener,
            ValretixBannerAd.AdInteractionListener interactionListener) {
            this.slot = slot;
            this.activity = activity;
            this.loadListener = loadListener;
            this.interactionListener = interactionListener;
            this.suppliers = SupplierConfig.get(slot.getBlockId());
        }

        /** Loads from the next supplier that can serve; reports the failure when none is left. */
        void next(int code, String message) {
            // Cleared first, so that chooseAndShow and isLoadSuccessful see no platform if the
            // walk turns out to have nothing left.
            platform = null;
            BaseBannerPlatform p = walk.next(suppliers);
            if (p != null) {
                SupplierBlockInfo info = walk.info;
                LogUtil.d(TAG, "load " + slot.getBlockId() + " from " + info.getChannelKey());
                platform = p;
                // This run becomes the platform's lifecycle listener, so the platform's codes land
                // in onLifeCycle below.
                p.setUp(info, slot, REFRESH_INTERVAL_MS, true, this);
                p.load(activity);
                return;
            }
            // Reached when the walk yields nothing more. The code and message are those of the
            // last failure, or the "no banner supplier" ones from load when nothing was tried.
            loadListener.onAdLoadFailed(slot.getBlockId(), code, message);
        }

        @Override
        public void onLifeCycle(BaseBannerPlatform p, int code, String message) {
            String blockId = slot.getBlockId();
            switch (code) {
                case 11:
                    // loaded never goes back to false for this run, so any later failure is
                    // reported as an error rather than retried elsewhere.
                    loaded = true;
                    loadListener.onAdLoaded(blockId);
                    break;
                case 12:
                    // Before the first load succeeds the next supplier is tried; later it is an error.
                    if (loaded) {
                        interactionListener.onAdError(blockId, code, message);
                    } else {
                        // The failed platform is detached before moving on. With suppliers [A, B],
                        // if A reports 12 first, B is set up and loaded; if B then reports 11, the
                        // app gets onAdLoaded.
                        p.setLifeCycleListener(null);
                        next(code, message);
                    }
                    break;
                case 13:
                    interactionListener.onAdDisplay(blockId);
                    break;
                case 14:
                    interactionListener.onAdError(blockId, code, message);
                    break;
                case 16:
                    interactionListener.onAdClose(blockId);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(BaseBannerPlatform p) {
            // Clicks go to the interaction listener, which chooseAndShow may have replaced.
            interactionListener.onAdClicked(slot.getBlockId());
        }
    }
}
