package cn.m4399.ad.api;

/**
 * Sets the {@link AdOptions}: a(boolean) debuggable, b(boolean) network warning before a video,
 * c(boolean) a flag the SDK does not read, a(policy) the video preload policy.
 */
public class e extends AdOptions {
    public e a(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public e b(boolean showNetworkWarning) {
        this.showNetworkWarning = showNetworkWarning;
        return this;
    }

    public e c(boolean flag) {
        return this;
    }

    public e a(VideoAdPreloadPolicy policy) {
        this.preloadPolicy = policy;
        return this;
    }
}
