// Stand-in for Kuaishou's SDK config (ad service, not rebuilt): its builder, taking the app id.
package com.kwad.sdk;

public class SdkConfig {
    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        /**
         * The app id is ignored here.
         */
        public Builder appId(String appId) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
