/*
 * Receives app download callbacks for ads whose interaction type is download, as registered by
 * bindAd. Every callback has an empty body, so download progress, pause, failure, finish and
 * install produce no dispatcher events or stats.
 */
package com.elvatix.adunion.interstitial2;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class ToutiaoDownloadListener implements TTAppDownloadListener {
    final ToutiaoInterstitial owner;

    ToutiaoDownloadListener(ToutiaoInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
