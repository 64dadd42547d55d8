/*
 * Runnable that reports a video load without an activity as onLoadedFailed with code -1 and a
 * fixed message, when a callback exists.
 */
package com.valretix.openapi.ad;

class VideoNoActivityLoadTask
        implements  Runnable {

    final MGVideoAdImpl owner;
    VideoNoActivityLoadTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadedFailed(-1, "activity and blockId won'n be null");
        }
    }
}
