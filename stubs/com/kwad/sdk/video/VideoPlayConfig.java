// Stand-in for Kuaishou's play settings (ad service, not rebuilt): sound and orientation.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public boolean soundEnable;
    public boolean landscape;

    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        public Builder setVideoSoundEnable(boolean enable) {
            config.soundEnable = enable;
            return this;
        }

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
