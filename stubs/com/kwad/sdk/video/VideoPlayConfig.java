// Stand-in for Kuaishou's play settings (ad service, not rebuilt): its builder, taking sound and orientation.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        /**
         * Both settings are dropped here.
         */
        public Builder setVideoSoundEnable(boolean enable) {
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
