/*
 * Base for cycling through an ad position's configured entries. Subclasses implement load for one
 * entry, while loadAt, next and the shared index, failCount and size decide which entry is tried.
 * A null meta leaves positions null and size 0, so loadAt does nothing.
 */
package com.elvatix.adunion.strategy;

import android.util.Log;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.AdPositionMeta;

import java.util.List;

public abstract class PositionRotator {

    protected AdPositionMeta meta;
    protected List<AdPosition> positions;
    public int index = 0;
    public int failCount = 0;
    public int size = 0;
    protected boolean paused = false;

    public PositionRotator(AdPositionMeta meta) {
        this.meta = meta;
        if (meta != null) {
            this.positions = meta.adPositionList;
            // size is copied once here, so later changes to the list are not reflected in it.
            this.size = positions.size();
        }
    }

    protected void loadAt(int index) {
        if (!hasPositions()) {
            return;
        }

        AdPosition position = positions.get(index);
        Log.i("strategy", "index className =" + position + ", index =" + index);
        load(position);
    }

    protected abstract void load(AdPosition position);

    protected boolean hasPositions() {
        return positions != null && !positions.isEmpty();
    }

    // 轮换到下一个广告位，到末尾后从头开始
    public void next() {
        // With size 3 and index 2, index becomes 3, wraps to 0, and position 0 is loaded.
        index++;
        if (index >= size) {
            index = 0;
        }
        loadAt(index);
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }
}
