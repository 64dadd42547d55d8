// Stand-in for Kuaishou's SDK config (ad service, not rebuilt): the app id.
package com.kwad.sdk;

public class SdkConfig {
    public String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
