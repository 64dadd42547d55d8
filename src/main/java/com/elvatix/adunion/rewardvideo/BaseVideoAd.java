/*
 * Gives each adapter subclass its own VideoAdListenerProxy, constructed with stat true.
 */
package com.elvatix.adunion.rewardvideo;

public abstract class BaseVideoAd implements VideoPlatformAdapter {
    protected VideoAdListenerProxy adListenerProxy = new VideoAdListenerProxy(true);
}
