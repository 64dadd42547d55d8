/*
 * Holds a load failure's error code and message so that, when run, they reach the owning ad's user
 * callback; nothing happens if no callback is set.
 */
package com.valretix.openapi.ad;

class LoadFailedRunnable implements Runnable {
    final MGInterstitialAdImpl.InterstitialListener proxy;
    final int errorCode;
    final String errorMsg;

    LoadFailedRunnable(MGInterstitialAdImpl.InterstitialListener proxy, int errorCode, String errorMsg) {
        this.proxy = proxy;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (proxy.adImpl.mCallback != null) {
            proxy.adImpl.mCallback.onLoadFailed(errorCode, errorMsg);
        }
    }
}
