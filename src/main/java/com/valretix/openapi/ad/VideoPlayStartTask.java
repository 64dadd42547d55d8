/*
 * Runnable that reports the start of video playback to the owner's callback. It uses a dedicated
 * start method when the callback is of the subtype checked below, and onPlay otherwise.
 */
package com.valretix.openapi.ad;

import com.valretix.openapi.other.LenovoVideoCallback;

class VideoPlayStartTask
        implements Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    VideoPlayStartTask(MGVideoAdImpl.VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            // A callback of that subtype receives only its own start method; onPlay is not called
            // for it.
            if (listener.owner.mCallback instanceof LenovoVideoCallback) {
                ((LenovoVideoCallback) listener.owner.mCallback).onLenovoVideoStart();
            } else {
                listener.owner.mCallback.onPlay();
            }
        }
    }
}
