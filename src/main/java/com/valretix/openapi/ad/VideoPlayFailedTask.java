/*
 * Runnable that carries a video playback error code and message. It hands them to the owner's
 * onPlayFailed callback, reached through the listener, if one is set.
 */
package com.valretix.openapi.ad;

class VideoPlayFailedTask
        implements Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    final int code;
    final String message;
    VideoPlayFailedTask(MGVideoAdImpl.VideoAdListener listener, int errorCode, String message) {
        this.listener = listener;
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onPlayFailed(code, message);
        }
    }
}
