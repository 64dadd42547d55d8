/*
 * Runnable that answers show() before load() with onPlayFailed code 1020 and a prompt to call
 * load() first.
 */
package com.valretix.openapi.ad;

class VideoNotLoadedShowTask
        implements Runnable {

    final MGVideoAdImpl owner;
    VideoNotLoadedShowTask(MGVideoAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onPlayFailed(1020, "please call load() first");
        }
    }
}
