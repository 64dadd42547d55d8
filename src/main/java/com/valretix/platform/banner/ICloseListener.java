/*
 * A single callback, onClosed, for code that must hear of a close.
 */
package com.valretix.platform.banner;

public interface ICloseListener {
    void onClosed();
}
