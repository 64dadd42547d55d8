/*
 * Runnable that ends a video session on the owner's callback: it first reports the reward flag
 * from the dismiss event, then calls close.
 */
package com.valretix.openapi.ad;

class VideoRewardCloseTask
        implements Runnable {

    final MGVideoAdImpl.VideoAdListener listener;
    final boolean rewarded;
    VideoRewardCloseTask(MGVideoAdImpl.VideoAdListener listener, boolean rewarded) {
        this.listener = listener;
        this.rewarded = rewarded;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onReward(rewarded);
            listener.owner.mCallback.onClose();
        }
    }
}
