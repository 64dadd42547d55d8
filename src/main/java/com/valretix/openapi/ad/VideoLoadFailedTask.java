/*
 * Runnable that stores a video load error code and message. It passes them to the owner's
 * onLoadedFailed callback, reached through the listener, if a callback is set.
 */
package com.valretix.openapi.ad;

class VideoLoadFailedTask
        implements Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    final int code;
    final String message;
    VideoLoadFailedTask(MGVideoAdImpl.VideoAdListener listener, int errorCode, String message) {
        this.listener = listener;
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoadedFailed(code, message);
        }
    }
}
