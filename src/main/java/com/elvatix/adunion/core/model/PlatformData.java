package com.elvatix.adunion.core.model;

import java.io.Serializable;

/**
 * A network's app credentials from the config's "channels".
 */
public class PlatformData implements Serializable {
    /** The platform id, "1" to "5". */
    public String name;
    public String appId;
    public String appSecret;

    public PlatformData(String name, String appId, String appSecret) {
        this.name = name;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        return "PlatformData{name=" + name + ", appId=" + appId + "}";
    }
}
