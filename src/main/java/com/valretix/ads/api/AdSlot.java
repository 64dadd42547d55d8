/*
 * An immutable request description. The express width and height getters read the optional ADSize
 * and fall back to 0, so callers need no null check.
 */
package com.valretix.ads.api;

/**
 * What an ad request asks for: our block id, how many ads, and the accepted size.
 */
public class AdSlot {

    private final String blockId;
    private final int adCount;
    private final ADSize adSize;

    public AdSlot(String blockId, int adCount, ADSize adSize) {
        this.blockId = blockId;
        this.adCount = adCount;
        this.adSize = adSize;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getAdCount() {
        return adCount;
    }

    public ADSize getAdSize() {
        return adSize;
    }

    /** The accepted express view width; 0 when no size is given. */
    public float getExpressViewAcceptedWidth() {
        return adSize == null ? 0 : adSize.getWidth();
    }

    /**
     * Like the width, this is 0 without a size; ADSize(600, 300) gives 300.0.
     */
    public float getExpressViewAcceptedHeight() {
        return adSize == null ? 0 : adSize.getHeight();
    }

    /**
     * A width and height stored as given, with no checks, so zero or negative sizes pass through
     * unchanged.
     */
    public static class ADSize {
        private final int width;
        private final int height;

        public ADSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
