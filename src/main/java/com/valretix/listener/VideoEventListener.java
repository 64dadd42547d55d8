/*
 * VideoAdStrategy.PlatformListener implements this, one instance per preload. It ignores events
 * from a platform that is no longer loading or shown and only logs onUnlockPlatform.
 */
package com.valretix.listener;

import com.valretix.ValretixAdsError;

/** Events a rewarded video room reports to VideoAdStrategy. */
public interface VideoEventListener {
    void onAdLoaded(String ourBlockId);

    void onAdLoadFailed(String ourBlockId, ValretixAdsError error, String message);

    void onVideoStarted(String ourBlockId, String platformName);

    void onVideoClicked(String ourBlockId);

    void onVideoFinished(String ourBlockId, boolean rewarded);

    void onPlayFailed(String ourBlockId);

    /** 1 when a video starts playing, 2 when it ends or fails. */
    void onUnlockPlatform(int state);
}
