/*
 * The public rewarded video contract. VideoCallback reports load, play, click and the reward
 * result before close.
 */
package com.valretix.openapi;

public interface MGVideoAd {

    void load();

    void show();

    boolean isValid();

    interface VideoCallback {
        void onLoaded();

        void onLoadedFailed(int code, String msg);

        void onPlay();

        void onPlayFailed(int code, String msg);

        void onClick();

        /** Before onClose: whether the reward was earned. */
        void onReward(boolean rewarded);

        void onClose();
    }
}
