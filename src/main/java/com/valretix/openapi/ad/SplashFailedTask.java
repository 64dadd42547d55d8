package com.valretix.openapi.ad;

import com.valretix.ValretixAdsError;

class SplashFailedTask implements Runnable {
    final MGSplashImpl.SplashListener owner;
    final ValretixAdsError error;
    final String message;

    SplashFailedTask(MGSplashImpl.SplashListener owner, ValretixAdsError error, String message) {
        this.owner = owner;
        this.error = error;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.adImpl.mCallback != null) {
            // The enum ordinal becomes the error code, so reordering the ValretixAdsError constants
            // changes the codes callers see.
            owner.adImpl.mCallback.onFailed(error.ordinal(), message);
        }
    }
}
