package com.elvatix.adunion.interstitial2;

import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.strategy.AdPositionHolder;
import common.support.base.util.Logger;
import common.support.base.util.Threads;

/**
 * Logs each event, then posts it through Threads.post. The listener is read when the task runs,
 * not when the event arrives.
 */
public class InterstitialDispatcher extends AdPositionHolder implements OnAuInterstitialAdListener {
    OnAuInterstitialAdListener listener;

    public InterstitialDispatcher() {
        super();
    }

    public InterstitialDispatcher(boolean enabled) {
        super(enabled);
    }

    /**
     * Tasks still queued will deliver to this new listener.
     */
    public void setListener(OnAuInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialClicked() {
        Logger.log("au4399-interstitial", "Interstitial ad clicked");
        Threads.post(new NotifyClickedTask(this));
    }

    @Override
    public void onInterstitialClosed() {
        Logger.log("au4399-interstitial", "Interstitial ad closed");
        Threads.post(new NotifyClosedTask(this));
    }

    @Override
    public void onInterstitialLoadFailed(String message) {
        Logger.log("au4399-interstitial", message);
        Threads.post(new NotifyLoadFailedTask(this, message));
    }

    @Override
    public void onInterstitialLoaded() {
        Logger.log("au4399-interstitial", "Interstitial ad loaded");
        Threads.post(new NotifyLoadedTask(this));
    }
}
