/*
 * Runnable that forwards a video ad click to the owner's callback through the listener, and is
 * skipped when no callback is registered.
 */
package com.valretix.openapi.ad;

class VideoClickTask
        implements Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    VideoClickTask(MGVideoAdImpl.VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onClick();
        }
    }
}
