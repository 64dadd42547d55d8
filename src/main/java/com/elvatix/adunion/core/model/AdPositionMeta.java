package com.elvatix.adunion.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * An aggregate position and its network slots, in rotation order.
 */
public class AdPositionMeta implements Serializable {
    public String auPositionId;
    public List<AdPosition> adPositionList;

    public AdPositionMeta(String auPositionId, List<AdPosition> adPositionList) {
        this.auPositionId = auPositionId;
        this.adPositionList = adPositionList;
    }
}
