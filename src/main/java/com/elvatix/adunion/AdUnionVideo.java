package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.rewardvideo.VideoAdManager;

import java.lang.ref.WeakReference;

/**
 * A rewarded video for one aggregate position. Creating it starts the load; after a close the
 * network adapters load the next video themselves.
 */
public class AdUnionVideo {
    private final WeakReference<Activity> activityRef;
    private final String positionId;
    private final OnAuVideoAdListener listener;

    public AdUnionVideo(Activity activity, String positionId, OnAuVideoAdListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.positionId = positionId;
        this.listener = listener;
        VideoAdManager.getInstance().loadVideo(activity, positionId, listener);
    }

    /** True from a network's load until the video is closed. */
    public boolean isReady() {
        return VideoAdManager.getInstance().isReady(positionId);
    }

    public void show() {
        if (isReady()) {
            VideoAdManager.getInstance().showVideo(activityRef.get(), positionId);
        } else if (listener != null) {
            listener.onVideoAdFailed("AD not ready now!");
        }
    }
}
