/*
 * Fluent wrapper that stores a callback and an ad archetype, then hands both to the material-model
 * loader's cacheless request.
 */
package cn.m4399.ad.api;

import cn.m4399.ad.advert.AdArchetype;

/**
 * Loads one ad straight from the server, leaving the preload cache alone.
 */
public class AdLoader {
    public interface LoadCallback extends AdCallbacks.LoadCallback {
    }

    private LoadCallback callback;
    private AdArchetype source;

    public AdLoader setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public AdLoader setSource(AdArchetype source) {
        this.source = source;
        return this;
    }

    /**
     * Both setters should run first: the fields are passed as they stand, null included, and each
     * call makes a fresh model loader.
     */
    public void loadWithoutCache() {
        new cn.m4399.ad.model.material.AdLoader().requestWithoutCache(source, callback);
    }
}
