/*
 * An immutable value object for feed requests; the block id and sizes are stored as given, with no
 * checks.
 */
package com.valretix.ads.api;

/**
 * A feed request: our block id and the image size the app accepts.
 */
public class FeedAdParams {
    private final String blockId;
    /**
     * The accepted image size for the feed material; zero or negative values are kept unchanged.
     */
    private final int imageAcceptedWidth;
    private final int imageAcceptedHeight;

    public FeedAdParams(String blockId, int imageAcceptedWidth, int imageAcceptedHeight) {
        this.blockId = blockId;
        this.imageAcceptedWidth = imageAcceptedWidth;
        this.imageAcceptedHeight = imageAcceptedHeight;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getImageAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }
}
