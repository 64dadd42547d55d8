package com.elvatix.adunion.core.model;

import java.io.Serializable;

/**
 * One network's slot inside an aggregate position, as the config lists it.
 */
public class AdPosition implements Serializable {
    /** The platform id, "1" to "5" (see PlatformIds). */
    public String platformName;
    /** The network's own position id. */
    public String positionId;
    /** The aggregate position id, e.g. "11980". */
    public String auPositionId;
    /** The network's placement id (Mintegral). */
    public String placementId;

    public AdPosition(String platformName, String positionId, String auPositionId, String placementId) {
        this.platformName = platformName;
        this.positionId = positionId;
        this.auPositionId = auPositionId;
        this.placementId = placementId;
    }

    /** Key of the adapter that serves this slot: one adapter per platform, aggregate and network position. */
    public String getUnionKey() {
        return platformName + "_" + auPositionId + "_" + positionId;
    }

    @Override
    public String toString() {
        return "AdPosition{platform=" + platformName + ", positionId=" + positionId
                + ", auPositionId=" + auPositionId + ", placementId=" + placementId + "}";
    }
}
