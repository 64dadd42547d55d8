/*
 * Maps MTGInterstitialVideoHandler callbacks onto the owner's dispatcher for one position. Load
 * results are dispatched only while the owner's finished flag is false, which holds from load
 * until the first close; after that, reloads run without telling the caller. Show failures are
 * reported as load failures, and shows are counted by a stat reported here, not by the dispatcher.
 */
package com.elvatix.adunion.interstitial2;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import lib.internal.common.util.UiThread;

class MintegralAdListener implements InterstitialVideoListener {
    final MintegralInterstitial owner;
    final AdPosition position;

    MintegralAdListener(MintegralInterstitial owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {

    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        // Example: load sets finished to false, so the first ready event reaches the caller; after
        // a close LoadVideoTask sets it to true, and the ready event from that reload is dropped.
        if (owner.finished.get()) { //ignore now ready
            return;
        }
        owner.dispatcher.onInterstitialLoaded();
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        if (owner.finished.get()) { //ignore now fail
            return;
        }
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", errorMsg));
    }

    @Override
    public void onAdShow() {
        StatReporter.reportShow(position, AdInfoKeys.INTERSTITIAL);
    }

    @Override
    public void onAdClose(boolean isCompleteView) {
        owner.dispatcher.onInterstitialClosed();
        // The reload is posted, not run inline, so it is queued behind the close event that the
        // dispatcher has just posted.
        UiThread.post(new LoadVideoTask(this));
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        owner.dispatcher.onInterstitialClicked();
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {

    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {

    }

    @Override
    public void onShowFail(String errorMsg) {
        owner.dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial", errorMsg));
    }

    @Override
    public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {

    }
}
