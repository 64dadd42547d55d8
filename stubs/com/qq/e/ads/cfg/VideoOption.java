// Stand-in for GDT's VideoOption (ad service, not rebuilt): video settings the stand-in ads accept.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        /**
         * Every setting is dropped here.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
