/*
 * Receives download callbacks for a download-type Toutiao_V2 banner and only logs them: progress
 * as current/total bytes, and failures and finishes by file name. Idle, paused and installed do
 * nothing.
 */
package com.valretix.room_toutiao.platform.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.valretix.common.utils.LogUtil;

/**
 * Logs the app download of a download-type Toutiao_V2 banner.
 */
class Toutiao2DownloadListener implements TTAppDownloadListener {
    final Toutiao2Banner banner;

    Toutiao2DownloadListener(Toutiao2Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // For example, 1024 of 4096 bytes logs "download active 1024/4096".
        LogUtil.v("ValretixAds_Toutiao2Banner", "download active " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Logged at warning level, unlike the verbose progress and finish lines.
        LogUtil.w("ValretixAds_Toutiao2Banner", "download failed: " + fileName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtil.v("ValretixAds_Toutiao2Banner", "download finished: " + fileName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
