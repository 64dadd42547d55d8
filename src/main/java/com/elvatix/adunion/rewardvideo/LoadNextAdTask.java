/*
 * A runnable that asks the load owner held by a reward interaction listener to load that
 * listener's position again, and then sends the video stat for the same position.
 */
package com.elvatix.adunion.rewardvideo;

import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

/**
 * Posted after close. Requests the next ad for the same position, then reports the stat.
 */
class LoadNextAdTask implements Runnable {
    final RewardInteractionListener interactionListener;

    LoadNextAdTask(RewardInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void run() {
        RewardLoadListener loadListener = interactionListener.loadListener;
        loadListener.owner.loadAd(loadListener.position);
        // The stat goes out after the reload request, for the same position, under the video type
        // code.
        StatReporter.report(interactionListener.loadListener.position, AdInfoKeys.VIDEO);
    }
}
