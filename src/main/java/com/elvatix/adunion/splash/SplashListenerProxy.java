/*
 * Forwards each splash callback to the caller's listener after logging it under one fixed tag.
 * SplashAdLoader sends its own errors and the final rotation failure here, so the caller sees one
 * listener whichever position produced the event.
 */
package com.elvatix.adunion.splash;

import lib.internal.common.util.Logger;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.strategy.AdPositionHolder;

public class SplashListenerProxy extends AdPositionHolder implements OnAuSplashAdListener {

    /**
     * May be null; every callback checks before forwarding.
     */
    private OnAuSplashAdListener delegate;

    public SplashListenerProxy(OnAuSplashAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSplashLoadFailed(String errorMsg) {
        // The message may come from a platform or from the loader's own parameter checks.
        Logger.info("au4399-splash", errorMsg);
        if (delegate != null) {
            delegate.onSplashLoadFailed(errorMsg);
        }
    }

    @Override
    public void onSplashExposure() {
        Logger.info("au4399-splash", "splash ad show");
        if (delegate != null) {
            delegate.onSplashExposure();
        }
    }

    @Override
    public void onSplashClicked() {
        Logger.info("au4399-splash", "splash ad click");
        if (delegate != null) {
            delegate.onSplashClicked();
        }
    }

    @Override
    public void onSplashDismissed() {
        Logger.info("au4399-splash", "splash ad dismissed");
        if (delegate != null) {
            delegate.onSplashDismissed();
        }
    }

}
