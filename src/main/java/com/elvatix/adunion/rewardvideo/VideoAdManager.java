/*
 * Keeps one reward-video loader and one listener per slot id in a single process-wide manager.
 * loadVideo stores the listener, looks up the slot's video configuration, creates the slot's
 * RewardVideoAd on first use and asks it to load. showVideo then hands the activity to that
 * loader, so loadVideo must run first for the same slot id. release drops both entries for a slot.
 */
package com.elvatix.adunion.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.strategy.BaseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoAdManager extends BaseManager {
    //save current loading adloader.
    private Map<String,RewardVideoAd> loaders = new ConcurrentHashMap<>();
    /**
     * Holds the latest listener per slot id; each loadVideo call overwrites it, and showVideo uses
     * it to report a slot with no loader.
     */
    private Map<String,OnAuVideoAdListener> listeners = new HashMap<>();

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the manager is
     * created lazily and once.
     */
    private static class InstanceHolder {
        private final static VideoAdManager INSTANCE = new VideoAdManager();
    }

    private VideoAdManager() {
    }

    public static VideoAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * prerequisite: must call `loadVideo` first.
     */
    public void showVideo(Activity activity,String slotId) {
        RewardVideoAd loader =  loaders.get(slotId);

        if (loader != null) {
            loader.show(activity);
        } else {
            // A stored listener can exist without a loader, since loadVideo saves the listener
            // before its configuration check.
            OnAuVideoAdListener listener = listeners.get(slotId);
            if (listener != null) {
                listener.onVideoAdFailed("AD not ready now!");
            }
        }
    }

    public void loadVideo(Activity activity,String slotId,OnAuVideoAdListener listener) {
        // Stored before the check below, so the listener stays registered even when the
        // configuration lookup fails.
        listeners.put(slotId,listener);

        AdPositionMeta meta = ConfigManager.getAdPositionMeta(AdInfoKeys.VIDEO, slotId);
        if (meta == null) {
            // The listener is called directly here, so callers must not pass null.
            listener.onVideoAdFailed("Can not load ad,please check the posId is correct");
            return;
        }

        // A slot keeps its first loader across repeated calls; a later meta is only checked for
        // null.
        RewardVideoAd loader = loaders.get(slotId);

        if (loader == null) {
            loader = new RewardVideoAd(meta);
            loaders.put(slotId,loader);
        }

        if (loader != null) {
            loader.load(activity, listeners.get(slotId));
        }
    }

    public boolean isReady(String slotId) {
        RewardVideoAd loader = loaders.get(slotId);
        if (loader != null) {
            // Reports the loader's isPaused result; a slot without a loader gives false.
            return loader.isPaused();
        }
        return false;
    }

    public void release (String slotId) {
        // Returning early matters because ConcurrentHashMap.remove throws on a null key.
        if (slotId == null) {
            return;
        }

        if (loaders != null) {
            loaders.remove(slotId);
        }

        if (listeners != null) {
            listeners.remove(slotId);
            loaders.remove(slotId);
        }

        if (listeners != null) {
            listeners.remove(slotId);
        }
    }
}
