/*
 * Callbacks that mirror a view's window attach, detach and focus changes.
 */
package com.valretix.platform.banner;

public interface IWindowStatusListener {
    void onAttachToWindow();

    void onDetachFromWindow();

    void onWindowFocusChanged(boolean hasFocus);
}
