/*
 * Stores each ad position's meta under its meta key in the "adpos" object store, so the values
 * outlive the in-memory map. AdPositionStore writes here while it parses the config and reads here
 * when its own map has no entry.
 */
package com.elvatix.adunion.config;

import com.elvatix.adunion.core.model.AdPositionMeta;

import vendor.common.base.storage.ObjectEditor;
import vendor.common.base.storage.ObjectStore;

/**
 * 广告位置信息缓存
 * 初始化广告位Meta信息的缓存
 * @see AdPositionMeta
 */
class AdPositionCache {

    public static AdPositionMeta getMeta(String metaKey) {

        // Passes null as the fallback value and casts the result, so a key that was never saved
        // gives null.
        return (AdPositionMeta) ObjectStore.getStore("adpos").getObject(metaKey, null);
    }

    public static void clearAll() {

        // Clears every entry in the store; loadConfig calls this before it parses a fresh config.
        ObjectStore.getStore("adpos").edit().clear().apply();
    }

    public static void saveMeta(String metaKey, AdPositionMeta meta) {

        // A null meta writes nothing and leaves any earlier value for the key in place.
        if (meta == null) {
            return;
        }

        ObjectEditor edit = ObjectStore.getStore("adpos").edit();
        edit.putObject(metaKey, meta);
        // Writes do not take effect until apply is called on the editor.
        edit.apply();
    }
}
