/*
 * When run, reports a load failure with code -1 and a fixed message about a null activity or block
 * id to the ad's user callback, if set.
 */
package com.valretix.openapi.ad;

class ParamErrorLoadFailedRunnable implements Runnable {
    final MGInterstitialAdImpl adImpl;

    ParamErrorLoadFailedRunnable(MGInterstitialAdImpl adImpl) {
        this.adImpl = adImpl;
    }

    @Override
    public void run() {
        if (adImpl.mCallback != null) {
            adImpl.mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
        }
    }
}
