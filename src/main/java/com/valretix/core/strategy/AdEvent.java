/*
 * Carries an event type and positional extras. NativeLoad reads extras[0] as the source platform
 * for type 1 and as an AdError for type 2.
 */
package com.valretix.core.strategy;

/**
 * An event of a native, express or template ad: 1 loaded, 2 load failed, -1 error, 3 render or
 * bind, 4 exposure, 5 click, 6 close.
 */
public class AdEvent {
    private final int type;
    private final Object[] extras;

    public AdEvent(int type, Object... extras) {
        this.type = type;
        this.extras = extras;
    }

    public int getType() {
        return type;
    }

    public Object[] getExtras() {
        return extras;
    }
}
