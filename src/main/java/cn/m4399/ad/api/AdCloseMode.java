/*
 * Serializable close policy for an ad. Manual is a shared instance that may be closed at once. The
 * base constructor is package-private, so callers outside the package pick either behaviour
 * through VideoCloseMode.
 */
package cn.m4399.ad.api;

import java.io.Serializable;

/**
 * Whether the ad may be closed at once, or only when its video has played to the end.
 */
public class AdCloseMode implements Serializable {
    public static final AdCloseMode Manual = new AdCloseMode(true);

    private final boolean immediate;

    AdCloseMode(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean immediateClosable() {
        return immediate;
    }

    public static class VideoCloseMode extends AdCloseMode {
        public VideoCloseMode(boolean immediateClosable) {
            super(immediateClosable);
        }
    }
}
