// Stand-in for GDT's splash listener (ad service, not rebuilt): the callbacks GDTSplash listens for.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
