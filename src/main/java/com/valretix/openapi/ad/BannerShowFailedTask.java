/*
 * Runnable that keeps a banner display error code and message and passes them to the owner's
 * onShowFailed callback. Nothing happens when no callback is registered.
 */
package com.valretix.openapi.ad;

class BannerShowFailedTask
        implements Runnable {

    final MGBannerAdImpl.BannerListener listener;
    final int code;
    final String message;
    BannerShowFailedTask( MGBannerAdImpl.BannerListener listener, int errorCode, String message) {
        this.listener = listener;
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onShowFailed(code, message);
        }
    }
}
