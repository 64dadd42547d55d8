package com.elvatix.adunion.interstitial2;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.stat.StatReporter;
import lib.internal.common.util.UiThread;

/**
 * Holds the position it was created with, for stat reports.
 */
class MintegralAdListener implements InterstitialVideoListener {
    final MintegralInterstitial owner;
    final AdPosition position;

    MintegralAdListener(MintegralInterstitial owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String s, String s1) {

    }

    @Override
    public void onVideoLoadSuccess(String s, String s1) {
        // After a reload triggered by a close, finished is true and load results go unreported
        // until load clears it.
        if (owner.finished.get()) { //ignore now ready
            return;
        }
        owner.dispatcher.onInterstitialLoaded();
    }

    @Override
    public void onVideoLoadFail(String s) {
        if (owner.finished.get()) { //ignore now fail
            return;
        }
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", s));
    }

    @Override
    public void onAdShow() {
        StatReporter.reportShow(position, "3");
    }

    @Override
    public void onAdClose(boolean b) {
        owner.dispatcher.onInterstitialClosed();
        // The reload runs on a posted task, not inside the close callback.
        UiThread.post(new LoadVideoTask(this));
    }

    @Override
    public void onVideoAdClicked(String s, String s1) {
        owner.dispatcher.onInterstitialClicked();
    }

    @Override
    public void onVideoComplete(String s, String s1) {

    }

    @Override
    public void onEndcardShow(String s, String s1) {

    }

    @Override
    public void onShowFail(String s) {
        // Show failures use the load-failed channel.
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", s));
    }

    @Override
    public void onAdCloseWithIVReward(boolean b, int i) {

    }
}
