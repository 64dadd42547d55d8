/*
 * Adds one extra start event to MGVideoAd.VideoCallback; an implementation must still provide
 * every inherited method.
 */
package com.valretix.openapi.other;

import com.valretix.openapi.MGVideoAd;

/** A video callback that hears onLenovoVideoStart in place of onPlay. */
public interface LenovoVideoCallback extends MGVideoAd.VideoCallback {
    void onLenovoVideoStart();
}
