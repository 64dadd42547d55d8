package com.elvatix.adunion.interstitial2;

/**
 * Posted by show, so the handler's show runs on the thread used by UiThread.post.
 */
class ShowVideoTask implements Runnable {
    final MintegralInterstitial owner;

    ShowVideoTask(MintegralInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.videoHandler.show();
    }
}
