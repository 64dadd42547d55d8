// Stand-in for XinYi's banner video controller (ad service, not rebuilt): takes the video listener only.
package com.xy.sdk;

public class VideoController {
    F listener;

    /** Sets the video listener. */
    public void a(F listener) {
        this.listener = listener;
    }
}
