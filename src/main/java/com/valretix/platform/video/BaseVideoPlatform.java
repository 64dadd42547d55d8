/*
 * Declares what a rewarded video adapter must provide: name, status, SDK presence, preload, show
 * and required permissions. Load results reach listeners by two routes. callbackLoadFailed goes to
 * the listener passed in. callbackLoadSuccess goes to the one from setEventListener, so success is
 * silent until that is set.
 */
package com.valretix.platform.video;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.listener.VideoEventListener;

/**
 * Base of the rewarded video rooms. VideoAdStrategy gives it the listener (setEventListener) and
 * platformPriceLevel before preload. Status codes: 0 idle, 1 loading, 2 ready, 3 shown, 4 failed.
 */
public abstract class BaseVideoPlatform {

    public int platformPriceLevel;
    private VideoEventListener mEventListener;

    public void setEventListener(VideoEventListener listener) {
        mEventListener = listener;
    }

    public abstract String getPlatformName();

    public abstract int getStatusCode();

    public abstract boolean isSDKIncluded();

    public boolean isSupported() {
        return true;
    }

    public abstract void preload(Activity activity, String appKey, String blockId, String extra,
                                 VideoEventListener listener);

    public abstract void show(Activity activity, String extra, String ourBlockId);

    public abstract String[] requiredPermission();

    /**
     * Does nothing when listener is null.
     */
    public void callbackLoadFailed(VideoEventListener listener, String ourBlockId, ValretixAdsError error, String message) {
        if (listener != null) {
            listener.onAdLoadFailed(ourBlockId, error, message);
        }
    }

    /** Load success to the listener the strategy set. */
    public void callbackLoadSuccess(String ourBlockId) {
        if (mEventListener != null) {
            mEventListener.onAdLoaded(ourBlockId);
        }
    }
}
