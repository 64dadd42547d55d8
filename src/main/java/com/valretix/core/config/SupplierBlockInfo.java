/*
 * Immutable record that SupplierConfig builds for each entry of a block's list. Strategies use the
 * third-party app key and block id to set up a network adapter, and the channel key to log the
 * network and, together with the price level, to name it.
 */
package com.valretix.core.config;

/**
 * One network serving one of our blocks: channel key (e.g. "Baidu"), the network's app key and
 * block id, an extra parameter (app secret, orientation, ...) and the price level.
 */
public class SupplierBlockInfo {
    private final String blockId;
    private final String channelKey;
    private final String thirdPartyAppKey;
    private final String thirdPartyBlockId;
    /**
     * Empty string when the entry has no "extra". InsertAdStrategy passes it to both preload and
     * show.
     */
    private final String extra;
    /**
     * Read with optInt from "level", so 0 when absent. FeedAdStrategy appends it to the channel
     * key only when it is above 0, and InsertAdStrategy copies it onto the platform.
     */
    private final int priceLevel;

    public SupplierBlockInfo(String blockId, String channelKey, String thirdPartyAppKey,
                             String thirdPartyBlockId, String extra, int priceLevel) {
        this.blockId = blockId;
        this.channelKey = channelKey;
        this.thirdPartyAppKey = thirdPartyAppKey;
        this.thirdPartyBlockId = thirdPartyBlockId;
        this.extra = extra;
        this.priceLevel = priceLevel;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getThirdPartyAppKey() {
        return thirdPartyAppKey;
    }

    public String getThirdPartyBlockId() {
        return thirdPartyBlockId;
    }

    public String getExtra() {
        return extra;
    }

    public int getPriceLevel() {
        return priceLevel;
    }
}
