/*
 * Runnable that tells the video owner's callback, through the listener's owner field, that the ad
 * finished loading, if a callback exists.
 */
package com.valretix.openapi.ad;

class VideoLoadedNotifyTask
        implements  Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    VideoLoadedNotifyTask(MGVideoAdImpl.VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoaded();
        }
    }
}
