/*
 * Wraps one splash position's callbacks so the loader can rotate: exposure resets the shared fail
 * counter, failure bumps it and tries the next position until every position has failed. Clicks
 * and dismissals pass straight to the proxy.
 */
package com.elvatix.adunion.splash;

import lib.internal.common.util.AdTracker;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuSplashAdListener;

class PositionSplashListener implements OnAuSplashAdListener {
    final SplashAdLoader loader;
    final AdPosition position;

    PositionSplashListener(SplashAdLoader loader, AdPosition position){
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onSplashExposure() {
        loader.proxy.onSplashExposure();
        // Reset so a later rotation counts its failures from zero.
        loader.failCount = 0;
        AdTracker.logLoaded(SplashAdLoader.TAG, position);
    }

    @Override
    public void onSplashLoadFailed(String errorMsg) {
        loader.failCount ++;
        AdTracker.logRetry(SplashAdLoader.TAG, loader.failCount, loader.index, position, errorMsg);

        // Give up only after every position has failed, otherwise try the next one
        if (loader.failCount >= loader.size) {
            // With three positions, the third failure in a row reaches size, so only then does the
            // caller hear about it.
            loader.proxy.onSplashLoadFailed(errorMsg);
            loader.failCount = 0;
        } else {
            loader.next();
        }
    }

    @Override
    public void onSplashClicked() {
        loader.proxy.onSplashClicked();
    }

    @Override
    public void onSplashDismissed() {
        loader.proxy.onSplashDismissed();
    }
}
