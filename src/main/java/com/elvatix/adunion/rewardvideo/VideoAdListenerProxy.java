/*
 * Forwards adapter events to the app's OnAuVideoAdListener and logs each one. When the inherited
 * enabled flag is set, it also reports click, show, failure and incomplete-view stats. Stats and
 * logs run on the calling thread, and only the app callback is posted. Each posted task reads the
 * listener field when it runs, so a listener set in between still receives the event. The
 * completed flag links onVideoAdComplete to the next onVideoAdClosed.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.Logger;
import lib.internal.common.util.UiThread;

import com.elvatix.adunion.strategy.AdPositionHolder;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sits between the platform adapters and the app listener. It sends stats when enabled and
 * posts every callback to the UI thread.
 */
public class VideoAdListenerProxy extends AdPositionHolder implements OnAuVideoAdListener {
    /**
     * Set by onVideoAdComplete and cleared by every close, so it covers one playback at a time.
     * Example: complete then close sends no incomplete stat, while a close with no complete before
     * it sends one.
     */
    protected AtomicBoolean completed = new AtomicBoolean(false);
    private OnAuVideoAdListener listener;

    public VideoAdListenerProxy() {
    }
    /**
     * stat is handed to AdPositionHolder; BaseVideoAd passes true.
     */
    public VideoAdListenerProxy(boolean stat) {
        super(stat);
    }

    /**
     * May be null; each callback then does only its logging and stats.
     */
    public void setListener(OnAuVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoAdClicked() {
        Logger.info("au4399-video", "video ad clicked");
        if (enabled) {
            StatReporter.reportClick(position, AdInfoKeys.VIDEO);
        }
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdClicked();
                }
            }
        });
    }

    @Override
    public void onVideoAdClosed() {
        Logger.info("au4399-video", "video ad closed");
        if (!completed.get() && enabled) {
            StatReporter.reportIncomplete(position, AdInfoKeys.VIDEO);
        }
        // Cleared after the check, so the next ad starts as not completed.
        completed.set(false);
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdClosed();
                }
            }
        });
    }

    @Override
    public void onVideoAdComplete() {
        Logger.info("au4399-video", "video ad complete");
        completed.set(true);
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdComplete();
                }
            }
        });
    }

    @Override
    public void onVideoAdFailed(final String message) {
        Logger.info("au4399-video", message);
        // Every failure, from load or show, sends the same video error stat.
        if (enabled) {
            StatReporter.reportVideoError(position, AdInfoKeys.VIDEO);
        }
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdFailed(message);
                }
            }
        });
    }

    @Override
    public void onVideoAdLoaded() {
        // Loading sends no stat from here, only the log line and the app callback.
        Logger.info("au4399-video", "video ad loaded");
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdLoaded();
                }
            }
        });
    }

    @Override
    public void onVideoAdShow() {
        Logger.info("au4399-video", "video ad show");
        if (enabled) {
            StatReporter.reportShow(position, AdInfoKeys.VIDEO);
        }
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoAdShow();
                }
            }
        });
    }
}
