/*
 * Holds the container, skip view and price level that the driver assigns directly. Declares the
 * load, show, pause, resume, destroy and status calls a splash adapter must provide. show receives
 * the container again along with both block ids.
 */
package com.valretix.platform.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.listener.SplashAdListener;

/**
 * Base of the splash rooms. SplashDriver sets mAdContainer and the skip view before preload, and
 * shows the ad once the room reports it ready. Status codes: 0 idle, 1 loading, 2 ready, 3 shown or
 * closed, 4 failed.
 */
public abstract class BaseSplashPlatform {

    public ViewGroup mAdContainer;
    public View mSkipView;
    public int platformPriceLevel;

    public abstract void preload(Activity activity, String appKey, String extra, String thirdBlockId,
                                 String ourBlockId, SplashAdListener listener);

    public abstract void show(ViewGroup container, String thirdBlockId, String ourBlockId);

    public abstract int getStatusCode(String ourBlockId);

    public abstract boolean isSDKIncluded();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    /**
     * Defaults to true; a subclass may override it to opt out.
     */
    public boolean isSupported() {
        return true;
    }

    public void setSkipView(View skipView) {
        mSkipView = skipView;
    }

    /** Reports the close of an ad the host ended; rooms that report it override this. */
    public void reportCloseSplashAd() {
    }
}
