/*
 * Public entry point of the SDK. Initializer collects the setup and hands it to AdManager.init,
 * Setting writes the option flags, and Native holds the material and action enums. Each setter
 * returns its own subclass type, so calls chain without casts.
 */
package cn.m4399.ad.api;

import android.content.Context;

import cn.m4399.ad.core.AdManager;

public final class MobileAds {
    public static final class Native {
        /**
         * The kinds of material, and of click action, that an ad can have.
         */
        public enum MaterialType {Image, Video}

        public enum ActionType {Play, Browse, Download}
    }

    /**
     * Builds the {@link AdSetup} and starts the SDK with init().
     */
    public static class Initializer extends AdSetup {
        public Initializer(Context context) {
            super(context);
        }

        public Initializer setOptions(AdOptions options) {
            this.options = options;
            return this;
        }

        public Initializer setMedia(AdMedia media) {
            this.media = media;
            return this;
        }

        public Initializer setRequest(AdRequest request) {
            this.request = request;
            return this;
        }

        /**
         * Passes this very object to AdManager as the setup, so every setter must be called before
         * init for its value to be there when init reads it.
         */
        public void init() {
            AdManager.getInstance().init(this);
        }
    }

    /**
     * Sets the {@link AdOptions}: setDebuggable, setShowNetworkWarning (asked before a video),
     * c(boolean) a flag the SDK does not read, setPreloadPolicy the video preload policy.
     */
    public static class Setting extends AdOptions {
        public Setting setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Setting setShowNetworkWarning(boolean showNetworkWarning) {
            this.showNetworkWarning = showNetworkWarning;
            return this;
        }

        public Setting c(boolean flag) {
            return this;
        }

        /**
         * Only Always turns on preloading; if this is never called the policy stays null and
         * preloading stays off.
         */
        public Setting setPreloadPolicy(VideoAdPreloadPolicy policy) {
            this.preloadPolicy = policy;
            return this;
        }
    }
}
