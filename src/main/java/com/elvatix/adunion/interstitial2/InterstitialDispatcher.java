/*
 * Acts as the relay between SDK callbacks and the caller's listener: each event method logs, then
 * posts a Notify task through UiThread.post that calls the listener if one is set. Click tasks
 * also report a click stat.
 */
package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.strategy.AdPositionHolder;
import lib.internal.common.util.Logger;
import lib.internal.common.util.UiThread;

/**
 * Logs each event, then posts it through UiThread.post. The listener is read when the task runs,
 * not when the event arrives.
 */
public class InterstitialDispatcher extends AdPositionHolder implements OnAuInterstitialAdListener {
    /**
     * Read by the posted tasks when they run, so a listener set or replaced after an event but
     * before its task runs receives that event.
     */
    OnAuInterstitialAdListener listener;

    public InterstitialDispatcher() {
        super();
    }

    /**
     * The flag goes to AdPositionHolder; BaseInterstitial always builds its dispatcher with true.
     */
    public InterstitialDispatcher(boolean enabled) {
        super(enabled);
    }

    public void setListener(OnAuInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialClicked() {
        Logger.info("au4399-interstitial", "Interstitial ad clicked");
        UiThread.post(new NotifyClickedTask(this));
    }

    @Override
    public void onInterstitialClosed() {
        Logger.info("au4399-interstitial", "Interstitial ad closed");
        UiThread.post(new NotifyClosedTask(this));
    }

    @Override
    public void onInterstitialLoadFailed(String message) {
        Logger.info("au4399-interstitial", message);
        UiThread.post(new NotifyLoadFailedTask(this, message));
    }

    @Override
    public void onInterstitialLoaded() {
        Logger.info("au4399-interstitial", "Interstitial ad loaded");
        UiThread.post(new NotifyLoadedTask(this));
    }
}
