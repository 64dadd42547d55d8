/*
 * Reports code -1 to the splash callback when the activity, the container or the block id was
 * missing. Nothing happens when no callback is set.
 */
package com.valretix.openapi.ad;

class SplashParamsMissingTask implements Runnable {
    final MGSplashImpl splashAd;

    SplashParamsMissingTask(MGSplashImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (splashAd.mCallback != null) {
            splashAd.mCallback.onFailed(-1, "activity\u3001container and blockId params won'n be null");
        }
    }
}
