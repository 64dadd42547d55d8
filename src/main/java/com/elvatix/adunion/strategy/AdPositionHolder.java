/*
 * Mutable pair of an enabled flag and an ad position, where the no-argument constructor leaves the
 * flag false.
 */
package com.elvatix.adunion.strategy;

import com.elvatix.adunion.core.model.AdPosition;

public class AdPositionHolder {
    public boolean enabled;
    public AdPosition position;

    public AdPositionHolder() { }

    public AdPositionHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(AdPosition position) {
        this.position = position;
    }
}
