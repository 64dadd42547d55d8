/*
 * Runnable that holds a banner load error code and message taken from the listener. It hands both
 * to the owner's onLoadFailed callback when one is registered.
 */
package com.valretix.openapi.ad;

class BannerLoadFailedTask
        implements Runnable {

    final MGBannerAdImpl.BannerListener listener;
    final int code;
    final String message;
    BannerLoadFailedTask(MGBannerAdImpl.BannerListener listener, int errorCode, String message) {
        this.listener = listener;
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if ( listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoadFailed(code, message);
        }
    }
}
