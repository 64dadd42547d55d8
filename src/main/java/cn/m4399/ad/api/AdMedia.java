/*
 * Fluent holder for the host app's media type and key; AdProvider sends the key as appKey with
 * each material request.
 */
package cn.m4399.ad.api;

import androidx.annotation.NonNull;

import cn.m4399.support.SdkContext;

/**
 * The app that shows the ads: its kind and its app key.
 */
public class AdMedia {
    /**
     * App is the only media type.
     */
    public enum Type {App}

    private Type type;
    private String key;

    public AdMedia setType(Type type) {
        this.type = type;
        return this;
    }

    public AdMedia setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }

    /**
     * The host app's package; read once the SDK context is set up.
     */
    public String getPackageName() {
        // Throws if the SDK context has not been set up, since it reads the shared app context.
        return SdkContext.getAppContext().getPackageName();
    }

    @NonNull
    @Override
    public String toString() {
        return "AdMedia{type=" + type + ", key='" + key + "'}";
    }
}
