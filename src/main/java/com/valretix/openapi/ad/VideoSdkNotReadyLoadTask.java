/*
 * Runnable that reports a video load made before SDK initialization as onLoadedFailed with code
 * -1, if a callback exists.
 */
package com.valretix.openapi.ad;

class VideoSdkNotReadyLoadTask
        implements Runnable {

    final MGVideoAdImpl owner;
    VideoSdkNotReadyLoadTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadedFailed(-1, "did nor init ValreTix sdk");
        }
    }

}
