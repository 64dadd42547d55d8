// Stand-in for Baidu's splash listener (ad service, not rebuilt): the callbacks BaiduSplash listens for.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
